package com.thuytrinh.android.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the collageviews library's MultiTouchListener, which no registry here serves.
 * It moves the view that it is set on with one finger, and scales and turns it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {

	private int lastCount;
	private float lastX, lastY, lastSpan, lastAngle;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// the first two fingers that stay down, in the parent's coordinates
		int up = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float[] points = new float[4];
		int count = 0;
		for (int i = 0; i < event.getPointerCount() && count < 2; i++) {
			if (i != up) {
				points[2 * count] = event.getX(i);
				points[2 * count + 1] = event.getY(i);
				count++;
			}
		}
		view.getMatrix().mapPoints(points);
		float x = count == 2 ? (points[0] + points[2]) / 2 : points[0];
		float y = count == 2 ? (points[1] + points[3]) / 2 : points[1];
		float span = (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
		float angle = (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));

		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastCount) {
			view.setTranslationX(view.getTranslationX() + x - lastX);
			view.setTranslationY(view.getTranslationY() + y - lastY);
			if (count == 2 && lastSpan > 0) {
				view.setScaleX(view.getScaleX() * span / lastSpan);
				view.setScaleY(view.getScaleY() * span / lastSpan);
				view.setRotation(view.getRotation() + angle - lastAngle);
			}
		}
		lastCount = count;
		lastX = x;
		lastY = y;
		lastSpan = span;
		lastAngle = angle;
		return true;
	}
}
