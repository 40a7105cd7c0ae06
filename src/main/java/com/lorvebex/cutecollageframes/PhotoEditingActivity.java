/*
 * Builds the collage editor for one frame: onCreate scales the frame image to the screen width,
 * places a CustomFrameLayout cell over each scaled box of Cordinates and wires the sticker grid. A
 * pick runs showDialog1, then the system picker, then onActivityResult, with the cell's index as
 * the request code. cells and photos are parallel lists indexed by frame_id, and showTopBar sets
 * selectedFrame for the bar's buttons to act on.
 */
package com.lorvebex.cutecollageframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorvebex.cutecollageframes.NonActivityFiles.CustomFrameLayout;
import com.lorvebex.cutecollageframes.NonActivityFiles.HorizontalListViewStickerAdapter;
import com.lorvebex.cutecollageframes.NonActivityFiles.Sticker_Parser;
import com.lorvebex.cutecollageframes.NonActivityFiles.Sticker_Photo;
import com.thuytrinh.android.collageviews.MultiTouchListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The photo-editing screen: the chosen frame fitted to the screen's width, one CustomFrameLayout
 * cell over each box of its Cordinates, the editing bar for a cell and the sticker strip.
 */
public class PhotoEditingActivity extends Activity {

	/** Int extra: the frame's index in new Sticker_Parser().getPhotos(); the first frame when absent. */
	public static final String EXTRA_FRAME = "frame";

	/**
	 * One cell per box in Cordinates order, so each cell's index equals its frame_id.
	 */
	private final ArrayList<CustomFrameLayout> cells = new ArrayList<CustomFrameLayout>();
	/** The photo picked for each cell, by frame_id; Shuffle moves them round. */
	private final ArrayList<Bitmap> photos = new ArrayList<Bitmap>();
	private FrameLayout collageLayout;
	private View topBar;
	private int selectedFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_editing);
		collageLayout = findViewById(R.id.collage_layout);
		topBar = findViewById(R.id.top_bar);

		Sticker_Photo frame = new Sticker_Parser().getPhotos().get(getIntent().getIntExtra(EXTRA_FRAME, 0));
		Bitmap image = BitmapFactory.decodeStream(getResources().openRawResource(frame.ImageId));
		((ImageView) findViewById(R.id.frame_image)).setImageBitmap(image);
		// Converts frame pixels to screen pixels: an 800-wide frame on a 320-wide screen gives
		// 0.4.
		float scale = (float) getResources().getDisplayMetrics().widthPixels / image.getWidth();

		// Each comma-separated box is left:top:right:bottom in frame pixels; 26:117:313:398 at 0.4
		// becomes 10.4, 46.8, 125.2, 159.2.
		String[] boxes = frame.Cordinates.split(",");
		for (int i = 0; i < boxes.length; i++) {
			String[] box = boxes[i].split(":");
			float left = Integer.parseInt(box[0]) * scale;
			float top = Integer.parseInt(box[1]) * scale;
			float right = Integer.parseInt(box[2]) * scale;
			float bottom = Integer.parseInt(box[3]) * scale;
			// Size and margins are rounded separately: that box becomes 115 by 112 (114.8 and
			// 112.4 rounded) at margins 10 and 47.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					Math.round(right - left), Math.round(bottom - top));
			params.leftMargin = Math.round(left);
			params.topMargin = Math.round(top);

			CustomFrameLayout cell = new CustomFrameLayout(this, this);
			cell.setFrame_id(i);
			cell.setLayoutPostion(params.leftMargin, params.topMargin, params.width, params.height, 0);
			// These are the corners of the unrounded box, clockwise from top-left.
			cell.setPoligonPostion(left, top, right, top, right, bottom, left, bottom);
			collageLayout.addView(cell, params);
			cells.add(cell);
			// The entry stays null until a photo is picked for that cell.
			photos.add(null);
		}

		GridView stickerGrid = findViewById(R.id.sticker_grid);
		stickerGrid.setAdapter(new HorizontalListViewStickerAdapter(this));
		stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageView sticker = new ImageView(PhotoEditingActivity.this);
				sticker.setImageResource(HorizontalListViewStickerAdapter.sticker[position]);
				sticker.setOnTouchListener(new MultiTouchListener());
				// Stickers are added after the cells, so they draw over them; each is a square a
				// third of the collage's width.
				int size = collageLayout.getWidth() / 3;
				collageLayout.addView(sticker, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
			}
		});
	}

	/** Opens the image picker for the cell frame_id; onActivityResult places the chosen photo. */
	public void showDialog1(int frame_id) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// The request code carries frame_id back to onActivityResult, which indexes cells with it.
		startActivityForResult(intent, frame_id);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a missing URI leaves the cell and photos untouched.
		if (resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Bitmap bitmap;
		// The stream is closed either way, and a failed open or read returns with nothing changed.
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return;
		}
		CustomFrameLayout cell = cells.get(requestCode);
		cell.setBitmapInCollageView1(bitmap, 0, 0);
		// The rotate buttons and shuffle act only on cells marked this way.
		cell.setImageAttach(true);
		photos.set(requestCode, bitmap);
	}

	/** Shows the editing bar; its buttons act on the cell frame_id. */
	public void showTopBar(int frame_id) {
		selectedFrame = frame_id;
		topBar.setVisibility(View.VISIBLE);
	}

	public void rotate(View button) {
		if (cells.get(selectedFrame).isImageAttach()) {
			cells.get(selectedFrame).rotateImage();
		}
	}

	public void rotateLeft(View button) {
		if (cells.get(selectedFrame).isImageAttach()) {
			cells.get(selectedFrame).rotateLeftImage();
		}
	}

	public void rotateRight(View button) {
		if (cells.get(selectedFrame).isImageAttach()) {
			cells.get(selectedFrame).rotateRightImage();
		}
	}

	public void refresh(View button) {
		// Unlike the rotations, this is not gated on isImageAttach.
		cells.get(selectedFrame).refreshView();
	}

	/** Each cell that holds a photo takes the next such cell's photo; the last takes the first's. */
	public void shuffle(View button) {
		// Collects the frame_ids of the filled cells in order, e.g. [0, 2, 3] when cell 1 is
		// empty.
		ArrayList<Integer> filled = new ArrayList<Integer>();
		for (CustomFrameLayout cell : cells) {
			if (cell.isImageAttach()) {
				filled.add(cell.getFrame_id());
			}
		}
		if (filled.isEmpty()) {
			return;
		}
		// Saved first because slot filled[0] is overwritten at i = 0: with [0, 2, 3], 0 takes 2's
		// photo, 2 takes 3's and 3 takes 0's old one; a single filled cell gets its own photo
		// back.
		Bitmap first = photos.get(filled.get(0));
		for (int i = 0; i < filled.size(); i++) {
			Bitmap next = i + 1 < filled.size() ? photos.get(filled.get(i + 1)) : first;
			photos.set(filled.get(i), next);
			cells.get(filled.get(i)).suffle_BitmapInCollageView(next, 0, 0);
		}
	}
}
