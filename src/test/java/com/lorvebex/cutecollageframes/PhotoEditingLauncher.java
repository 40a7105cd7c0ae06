package com.lorvebex.cutecollageframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * Starts the app: Robolectric, the app's host here, runs PhotoEditingActivity on the frame index
 * given by -Dframe and saves what its window shows as target/screen.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditingLauncher {

	@Test
	public void start() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditingActivity.class)
				.putExtra(PhotoEditingActivity.EXTRA_FRAME, Integer.getInteger("frame", 0));
		View window = Robolectric.buildActivity(PhotoEditingActivity.class, intent).setup().get()
				.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
