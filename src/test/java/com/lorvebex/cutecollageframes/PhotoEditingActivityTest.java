/*
 * Robolectric tests drive PhotoEditingActivity on frame 1 as a user would: touches dispatched to
 * cells, picker results delivered with receiveResult, and clicks on the bar buttons and the
 * sticker grid. openFrameOne opens a fresh activity for each test, and photo writes red-and-blue
 * PNGs to a temporary folder. Results are read back from cell bounds, the makerPhoto bitmap's size
 * and pixels, icon visibility and the collage's children.
 */
package com.lorvebex.cutecollageframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorvebex.cutecollageframes.NonActivityFiles.CustomFrameLayout;
import com.lorvebex.cutecollageframes.NonActivityFiles.HorizontalListViewStickerAdapter;
import com.lorvebex.cutecollageframes.NonActivityFiles.Sticker_Parser;
import com.lorvebex.cutecollageframes.NonActivityFiles.Sticker_Photo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditingActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private PhotoEditingActivity activity;
	private ViewGroup collage;

	/** Frame index 1: "26:117:313:398,481:117:763:400", fitted from 800 to 320 pixels (scale 0.4). */
	@Before
	public void openFrameOne() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditingActivity.class)
				.putExtra(PhotoEditingActivity.EXTRA_FRAME, 1);
		// setup() runs create, start, resume and visible, so the cells are laid out with real
		// bounds before a test reads them.
		activity = Robolectric.buildActivity(PhotoEditingActivity.class, intent).setup().get();
		collage = activity.findViewById(R.id.collage_layout);
	}

	@Test
	public void frameOneOpensWithTwoCellsAtTheScaledBoxes() {
		// Two cells plus the layout's own child make three children; 481:117:763:400 at 0.4 gives
		// 192.4, 46.8, 305.2 and 160, so margins 192 and 47 and a size of 113 by 113 (112.8 and
		// 113.2 rounded).
		assertEquals(3, collage.getChildCount());
		assertBox(cell(0), 10, 47, 115, 112);
		assertBox(cell(1), 192, 47, 113, 113);
	}

	@Test
	public void everyFrameHasAnImageAndOrderedBoxes() {
		// Covers every frame, not only frame 1, so that no box has a zero or negative size in
		// frame pixels.
		for (Sticker_Photo frame : new Sticker_Parser().getPhotos()) {
			assertNotNull(BitmapFactory.decodeStream(activity.getResources().openRawResource(frame.ImageId)));
			for (String group : frame.Cordinates.split(",")) {
				String[] box = group.split(":");
				assertTrue(group, Integer.parseInt(box[2]) > Integer.parseInt(box[0]));
				assertTrue(group, Integer.parseInt(box[3]) > Integer.parseInt(box[1]));
			}
		}
	}

	@Test
	public void aPickedPhotoCoversItsCellAndACancelledPickChangesNothing() throws Exception {
		pick(cell(1), photo(600, 200));
		// The photo must cover the cell: the larger ratio, max(0.188, 0.565) = 0.565, turns
		// 600×200 into 339×113.
		float scale = Math.max(113 / 600f, 113 / 200f);
		assertEquals(Math.round(600 * scale), shown(cell(1)).getWidth());
		assertEquals(Math.round(200 * scale), shown(cell(1)).getHeight());
		assertEquals(View.GONE, cell(1).findViewById(R.id.image_add_photo).getVisibility());
		assertTrue(cell(1).isImageAttach());

		Intent picker = tapIcon(cell(0));
		// onActivityResult returns early on RESULT_CANCELED, so cell 0 stays empty.
		shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
		assertNull(((ImageView) cell(0).findViewById(R.id.makerPhoto)).getDrawable());
		assertEquals(View.VISIBLE, cell(0).findViewById(R.id.image_add_photo).getVisibility());
		assertFalse(cell(0).isImageAttach());
	}

	@Test
	public void aTouchOnAnEmptyCellShowsTheBarWhoseRotateTurnsThatCellsPhoto() throws Exception {
		View bar = activity.findViewById(R.id.top_bar);
		assertEquals(View.GONE, bar.getVisibility());
		// The tap lands in the corner, away from the centred add icon, and shows the bar.
		touchPhotoArea(cell(0));
		assertEquals(View.VISIBLE, bar.getVisibility());

		pick(cell(0), photo(600, 200));
		Bitmap before = shown(cell(0));
		activity.findViewById(R.id.button_rotate).performClick();
		// A quarter turn trades width and height.
		assertEquals(before.getHeight(), shown(cell(0)).getWidth());
		assertEquals(before.getWidth(), shown(cell(0)).getHeight());
	}

	@Test
	public void rotateOnAnEmptyCellChangesNothing() {
		touchPhotoArea(cell(0));
		activity.findViewById(R.id.button_rotate).performClick();
		assertNull(((ImageView) cell(0).findViewById(R.id.makerPhoto)).getDrawable());
	}

	@Test
	public void refreshBringsTheIconBackAndANewPickReplacesThePhoto() throws Exception {
		touchPhotoArea(cell(0));
		pick(cell(0), photo(600, 200));
		activity.findViewById(R.id.button_refresh).performClick();
		assertEquals(View.VISIBLE, cell(0).findViewById(R.id.image_add_photo).getVisibility());

		pick(cell(0), photo(200, 600));
		assertTrue(shown(cell(0)).getHeight() > shown(cell(0)).getWidth());
	}

	@Test
	public void shuffleGivesEachCellTheOtherCellsPhotoCoveringItsBox() throws Exception {
		touchPhotoArea(cell(0));
		pick(cell(0), photo(600, 200));
		pick(cell(1), photo(200, 600));
		// With filled cells [0, 1], shuffle gives cell 0 cell 1's 200×600 photo and gives cell 1
		// the first cell's 600×200 photo.
		activity.findViewById(R.id.button_shuffle).performClick();

		// Cell 0 is 115×112, so max(0.575, 0.187) = 0.575 makes the new photo 345 high; cell 1 at
		// 0.565 gets a width of 339.
		float scale0 = Math.max(115 / 200f, 112 / 600f);
		assertEquals(Math.round(600 * scale0), shown(cell(0)).getHeight());
		float scale1 = Math.max(113 / 600f, 113 / 200f);
		assertEquals(Math.round(600 * scale1), shown(cell(1)).getWidth());
	}

	@Test
	public void rightAndLeftTurnThePhotoThreeDegreesEachWay() throws Exception {
		touchPhotoArea(cell(0));
		pick(cell(0), photo(600, 200));
		// In the 115×112 cell, the 600×200 photo shows at 0.56 as 336×112.
		Bitmap before = shown(cell(0));
		activity.findViewById(R.id.button_right).performClick();
		Bitmap right = shown(cell(0));
		double sin = Math.sin(Math.toRadians(3)), cos = Math.cos(Math.toRadians(3));
		// Turning by 3 degrees bounds the photo at w·cos + h·sin by w·sin + h·cos, about 341.4 by
		// 129.4 here; the 1.5 tolerance allows for rounding.
		assertEquals(before.getWidth() * cos + before.getHeight() * sin, right.getWidth(), 1.5);
		assertEquals(before.getWidth() * sin + before.getHeight() * cos, right.getHeight(), 1.5);
		// turned clockwise, the photo's left (red) end is its highest point
		assertEquals(Color.RED, firstColourOfTopRow(right));

		activity.findViewById(R.id.button_refresh).performClick();
		// Refresh and a new pick start the left turn from the same 336×112, so its width matches
		// the right turn's.
		pick(cell(0), photo(600, 200));
		activity.findViewById(R.id.button_left).performClick();
		assertEquals(right.getWidth(), shown(cell(0)).getWidth());
		assertEquals(Color.BLUE, firstColourOfTopRow(shown(cell(0))));
	}

	@Test
	public void theStickerStripShowsDownsampledThumbnailsAndATapAddsThatSticker() {
		GridView strip = activity.findViewById(R.id.sticker_grid);
		assertEquals(29, strip.getAdapter().getCount());
		assertTrue(((BitmapDrawable) ((ImageView) strip.getChildAt(0)).getDrawable()).getBitmap().getWidth() < 240);

		// Stickers land after the layout's child and both cells, in tap order: item 3 becomes
		// child 3 and item 0 becomes child 4.
		strip.performItemClick(strip.getChildAt(3), 3, 3);
		strip.performItemClick(strip.getChildAt(0), 0, 0);
		assertEquals(5, collage.getChildCount());
		assertTrue(showsSticker(collage.getChildAt(3), 3));
		assertTrue(showsSticker(collage.getChildAt(4), 0));
	}

	private CustomFrameLayout cell(int index) {
		// Child 0 of the collage belongs to the layout, so cell i is child i + 1.
		return (CustomFrameLayout) collage.getChildAt(index + 1);
	}

	private static void assertBox(View cell, int left, int top, int width, int height) {
		assertEquals(left, cell.getLeft());
		assertEquals(top, cell.getTop());
		assertEquals(width, cell.getWidth());
		assertEquals(height, cell.getHeight());
	}

	/** A PNG whose left half is red and right half blue. */
	private File photo(int width, int height) throws Exception {
		// Columns below width / 2 are red, e.g. columns 0 to 299 of a 600-wide photo.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		for (int x = 0; x < width / 2; x++) {
			for (int y = 0; y < height; y++) {
				bitmap.setPixel(x, y, Color.RED);
			}
		}
		File file = folder.newFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Taps the cell's add icon, at the cell's centre, and returns the picker that it starts. */
	private Intent tapIcon(CustomFrameLayout cell) {
		tap(cell, cell.getWidth() / 2f, cell.getHeight() / 2f);
		// receiveResult later pairs this intent with the request code it was started with, which
		// is the cell's frame_id.
		Intent picker = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		assertEquals("image/*", picker.getType());
		return picker;
	}

	private void pick(CustomFrameLayout cell, File photo) {
		shadowOf(activity).receiveResult(tapIcon(cell), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	private static void touchPhotoArea(CustomFrameLayout cell) {
		tap(cell, 2, 2);
	}

	private static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// Runs work the view posted, such as the click it queues on ACTION_UP, before the test
		// checks.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static Bitmap shown(CustomFrameLayout cell) {
		// Valid only after a pick, because with no photo getDrawable() returns null.
		return ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.makerPhoto)).getDrawable()).getBitmap();
	}

	private static int firstColourOfTopRow(Bitmap bitmap) {
		for (int x = 0; x < bitmap.getWidth(); x++) {
			// Returns the first fully opaque pixel of row 1, skipping see-through ones, which is
			// the leftmost colour of the photo on that row.
			int pixel = bitmap.getPixel(x, 1);
			if (Color.alpha(pixel) == 255) {
				return pixel;
			}
		}
		return Color.TRANSPARENT;
	}

	private boolean showsSticker(View view, int index) {
		Bitmap shown = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
		// sameAs compares size, config and pixels, so the sticker must show the resource at full
		// decode, not a thumbnail.
		return shown.sameAs(BitmapFactory.decodeResource(activity.getResources(),
				HorizontalListViewStickerAdapter.sticker[index]));
	}
}
