/*
 * Hosts one photo slot of a collage: it inflates a layout holding a tap-to-add placeholder and a
 * CollageView, then scales, shows and rotates a bitmap inside that view. The two-argument
 * constructor wires a placeholder click to the activity's showDialog1 while no image is attached,
 * and touches on the CollageView to showTopBar, passing frame_id so the activity knows which slot
 * fired. setLayoutPostion must run before any bitmap setter or rotation, because its width and
 * height drive every scale factor. The bitmap setters store their result in scaled_bitmap, and
 * each rotate method replaces it with a turned copy of itself, so turns build on one another.
 */
package com.lorvebex.cutecollageframes.NonActivityFiles;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvebex.cutecollageframes.PhotoEditingActivity;
import com.lorvebex.cutecollageframes.R;
import com.thuytrinh.android.collageviews.MultiTouchListener;

public class CustomFrameLayout extends FrameLayout {

	/**
	 * Corner points stored by setPoligonPostion; nothing in this class reads them.
	 */
	public float Ax,Ay;
	public float Bx,By;
	public float Cx,Cy;
	public float Dx,Dy;

	/**
	 * Set by setLayoutPostion; width and height are the target size every bitmap scale here is
	 * computed against.
	 */
	private float pos_x;
	public float angle;
	private float pos_y;
	private float width;
	private float height;
	/**
	 * Filled in onMeasure; they stay -1 until the first measure pass.
	 */
	int firstWidth = -1;
	int firstHeight = -1;
	private int frame_id;
	int width1;
	int height1;
	/**
	 * Flipped by every touch event on cvphoto and cleared by refreshView.
	 */
	private boolean isTouch=false;
	/**
	 * Degrees turned so far, changed by 90 or by 3 per call; it is reset to 0 only when it equals
	 * exactly 360, so rotateLeftImage can drive it below zero.
	 */
	private int rotation=0;
	int x,y;
	float scaleX,scaleY;
	private String image_path;
	/**
	 * Null until a bitmap setter runs; every rotate call dereferences it.
	 */
	private Bitmap scaled_bitmap;
	/**
	 * While true, a click on the placeholder opens no dialog; the bitmap setters leave it
	 * unchanged and refreshView clears it.
	 */
	private boolean ImageAttach=false;

	CollageView cvphoto;
	FrameLayout add_photo_layout;
	ImageView imageView;
	Context context;
	Activity activity;

	/**
	 * Inflates the layout but leaves cvphoto, context and activity unset and attaches no
	 * listeners, so the bitmap and rotate methods need the two-argument constructor.
	 */
	public CustomFrameLayout(Context context) {
		super(context);

		LayoutInflater li=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.collage_custom_framelayout,this,true);

		add_photo_layout=findViewById(R.id.add_photo_layout);
		imageView=findViewById(R.id.image_add_photo);

	}
	public CustomFrameLayout(final Context context,final PhotoEditingActivity activity) {
		super(context);

		LayoutInflater li=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.collage_custom_framelayout,this,true);

		this.context = context;
		this.activity=activity;
		add_photo_layout=findViewById(R.id.add_photo_layout);
		imageView=findViewById(R.id.image_add_photo);
		cvphoto=findViewById(R.id.makerPhoto);

		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		add_photo_layout.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View v) {
				if(!isImageAttach())
				{
					// frame_id must already be set through setFrame_id, or the activity receives
					// the field's default of 0.
					activity.showDialog1(frame_id);
				}
			}
		});
		cvphoto.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent me)
			{
				// One gesture delivers several events (down, moves, up), so this toggle flips on
				// each of them and showTopBar runs on every other event, starting with the first.
				if(!isTouch)
				{
					activity.showTopBar(frame_id);
					isTouch=true;
				}else
				{
					isTouch=false;
				}
				// Returning false leaves the event unconsumed, so the view's own touch handling
				// still runs.
				return false;
			}

		});
	}
	public boolean isImageAttach() {
		return ImageAttach;
	}
	public void setImageAttach(boolean imageAttach) {
		this.ImageAttach = imageAttach;
		// Requests a redraw so the slot reflects the new state.
		this.invalidate();
	}
	public int getFrame_id() {
		return frame_id;
	}
	public void setFrame_id(int frameId) {
		this.frame_id =  frameId;
	}
	public void setLayoutPostion(int x,int y,float width1,float height1,float angle1)
	{
		this.pos_x = x;
		this.pos_y = y;
		this.width = width1;
		this.height = height1;
		this.angle=angle1;
	}
	public void setPoligonPostion(float Ax,float Ay,float Bx,float By,float Cx,float Cy,float Dx,float Dy)
	{
		this.Ax = Ax;
		this.Ay = Ay;
		this.Bx = Bx;
		this.By = By;
		this.Cx = Cx;
		this.Cy = Cy;
		this.Dx = Dx;
		this.Dy = Dy;
	}
	/**
	 * Hides the placeholder, shows cvphoto with a uniformly scaled copy of bitmap, then swaps
	 * cvphoto's touch listener for MultiTouchListener, which drops the showTopBar listener set in
	 * the constructor.
	 */
	public  void setBitmapInCollageView1(Bitmap bitmap,int angle,int flag)
	{
		getBitmapOffset(this, true);

		imageView.setVisibility(View.GONE);
		cvphoto.setVisibility(View.VISIBLE);
		scaleX=width/bitmap.getWidth();
		scaleY=height/bitmap.getHeight();

		// scale so the bitmap covers the whole frame area
		Matrix matrix = new Matrix();
		// The larger factor makes the short side fit and the long side overflow: a 600x600 bitmap
		// in a 300x200 slot gives scaleX 0.5 and scaleY 0.33, so it becomes 300x300.
		if(scaleX>scaleY)
		{
			matrix.setScale(scaleX, scaleX);
		}else{
			matrix.setScale(scaleY, scaleY);
		}
		// With filter set to true the scaled copy is smoothed; the input bitmap is not recycled
		// here.
		scaled_bitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);

		cvphoto.setImageBitmap(scaled_bitmap);
		cvphoto.setOnTouchListener(new MultiTouchListener());
	}
	/**
	 * Same scaling and listener swap as setBitmapInCollageView1, but cvphoto's visibility is left
	 * as it is, so it must already be visible for the new bitmap to show.
	 */
	public void suffle_BitmapInCollageView(Bitmap bitmap,int angle,int flag){
		getBitmapOffset(this, true);

		imageView.setVisibility(View.GONE);

		scaleX=width/bitmap.getWidth();
		scaleY=height/bitmap.getHeight();

		Matrix matrix = new Matrix();
		if(scaleX>scaleY)
		{
			matrix.setScale(scaleX, scaleX);
		}else{
			matrix.setScale(scaleY, scaleY);
		}
		scaled_bitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);

		cvphoto.setImageBitmap(scaled_bitmap);
		cvphoto.setOnTouchListener(new MultiTouchListener());

	}
	/**
	 * Index 0 gathers top padding and top margin, index 1 left padding and left margin. The view's
	 * layout params must be MarginLayoutParams or the cast throws, and a null includeLayout throws
	 * on unboxing.
	 */
	public static int[] getBitmapOffset(View view, Boolean includeLayout) {
		int[] offset = new int[2];
		float[] values = new float[9];

		offset[0] = (int) values[5];
		offset[1] = (int) values[2];

		if (includeLayout) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			int paddingTop = view.getPaddingTop();
			int paddingLeft = view.getPaddingLeft();

			offset[0] += paddingTop + lp.topMargin;
			offset[1] += paddingLeft + lp.leftMargin;
		}

		return offset;
	}
	/**
	 * Shows the placeholder again and clears both flags, so the next tap reopens the add-photo
	 * dialog; cvphoto and scaled_bitmap are left as they are.
	 */
	public void refreshView(){
		imageView.setVisibility(View.VISIBLE);
		isTouch=false;
		ImageAttach=false;
		invalidate();
	}
	public void rotateImage(){
		// The reset happens before the add, so rotation runs 90, 180, 270, 360, then 90 again.
		if(rotation==360){
			rotation=0;
		}
		rotation=rotation+90;
		float scaleX=width/scaled_bitmap.getWidth();
		float scaleY=height/scaled_bitmap.getHeight();

		Matrix matrix = new Matrix();
		if(scaleX>scaleY)
		{
			matrix.setScale(scaleX, scaleX);
		}else
		{
			matrix.setScale(scaleY, scaleY);
		}
		matrix.setRotate(90);
		// A 90-degree turn swaps the sides, so 300x200 becomes 200x300; since the source is the
		// previous result, repeated turns stack and resample the pixels each time.
		scaled_bitmap = Bitmap.createBitmap(scaled_bitmap, 0, 0,scaled_bitmap.getWidth(), scaled_bitmap.getHeight(), matrix, true);
		cvphoto.setImageBitmap(scaled_bitmap);
		cvphoto.setOnTouchListener(new MultiTouchListener());
	}
	/**
	 * Needs a photo already placed. Each call turns the shown photo a further 3 degrees, Right
	 * clockwise and Left anticlockwise. rotation grows by 3 per call and angle by 0.3.
	 */
	public void rotateRightImage(){
		if(rotation==360){
			rotation=0;
		}
		rotation=(rotation+3);
		angle=angle+0.3f;
		float scaleX=width/scaled_bitmap.getWidth();
		float scaleY=height/scaled_bitmap.getHeight();

		Matrix matrix = new Matrix();
		if(scaleX>scaleY)
		{
			matrix.setScale(scaleX, scaleX);
		}else
		{
			matrix.setScale(scaleY, scaleY);
		}
		// A 3-degree turn widens the bounding box: a 300x200 bitmap becomes about 310x215, and
		// because each call starts from the last result, the bitmap grows with every step.
		matrix.setRotate(3);
		scaled_bitmap = Bitmap.createBitmap(scaled_bitmap, 0, 0,scaled_bitmap.getWidth(), scaled_bitmap.getHeight(), matrix, true);
		cvphoto.setImageBitmap(scaled_bitmap);
		cvphoto.setOnTouchListener(new MultiTouchListener());
	}
	public void rotateLeftImage(){
		if(rotation==360){
			rotation=0;
		}
		angle=angle-0.3f;
		// Counting down from 0 never reaches 360, so the reset above does not fire on this path.
		rotation=(rotation-3);
		float scaleX=width/scaled_bitmap.getWidth();
		float scaleY=height/scaled_bitmap.getHeight();

		Matrix matrix = new Matrix();
		if(scaleX>scaleY)
		{
			matrix.setScale(scaleX, scaleX);
		}else
		{
			matrix.setScale(scaleY, scaleY);
		}
		matrix.setRotate(-3);
		scaled_bitmap = Bitmap.createBitmap(scaled_bitmap, 0, 0,scaled_bitmap.getWidth(), scaled_bitmap.getHeight(), matrix, true);
		cvphoto.setImageBitmap(scaled_bitmap);
		cvphoto.setOnTouchListener(new MultiTouchListener());
	}
	/**
	 * Keeps the size the parent measured and records it in firstWidth and firstHeight after every
	 * pass.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		firstWidth = getMeasuredWidth();
		firstHeight = getMeasuredHeight();
		setMeasuredDimension(firstWidth, firstHeight);
	}
}
