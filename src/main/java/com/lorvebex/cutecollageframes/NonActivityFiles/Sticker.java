/*
 * Serializable value object for a sticker: a string id, image name and thumbnail behind getters
 * and setters, plus public int fields ImageId and ThumnailId that callers read and write directly.
 */
package com.lorvebex.cutecollageframes.NonActivityFiles;

import java.io.Serializable;

public class Sticker implements Serializable{

	private static final long serialVersionUID = 1L;
	private String stickerid;
	private String stickerimagename;
	private String stickerimagethumbnail;
	
	public String getStickerImageId(){
		return stickerid;
	}
	
	public void setStickerImageId(String id){
		this.stickerid = id;
	}
	
	public String getStickerImageName(){
		return stickerimagename;
	}
	
	public void setStickerImageName(String stickername){
		this.stickerimagename = stickername;
	}
	
	public String getStickerImageThumbnail(){
		return stickerimagethumbnail;
	}
	
	public void setStickerImageThumbnail(String Thumnail){
		this.stickerimagethumbnail = Thumnail;
	}
	
	public int ImageId;
	public int ThumnailId;
	public Sticker() {}

}
