/*
 * Tints the overlay bar button's text while a finger is down and turns it black again on release
 * or cancel.
 */
package com.quavoto.mtranslate;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colours the overlay bar button's text while it is pressed.
 */
class TextColorTouchListener implements View.OnTouchListener {
	final MainActivity activity;
	TextColorTouchListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.overlayButton.setTextColor(Color.rgb(230, 26, 107));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			activity.overlayButton.setTextColor(Color.BLACK);
		}
		// False leaves the touch to the button, so its click still fires.
		return false;
	}
}
