/*
 * Serializable record linking a frame's raw image and thumbnail resource ids to its coordinate
 * string, filled by Sticker_Parser.getPhotos.
 */
package com.lorvebex.cutecollageframes.NonActivityFiles;

import java.io.Serializable;

public class Sticker_Photo implements Serializable{

	private static final long serialVersionUID = 1L;
	public Sticker_Photo() {}
	public int ThumnailId;
	public int ImageId;
	public String Cordinates;
}
