package com.lorvebex.cutecollageframes.NonActivityFiles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo view of a collage cell, inflated from collage_custom_framelayout as makerPhoto.
 */
public class CollageView extends ImageView {

	public CollageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
