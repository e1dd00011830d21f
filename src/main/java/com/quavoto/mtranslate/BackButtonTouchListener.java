/*
 * Dims the settings page's back button to alpha 50 while a finger is down and restores full
 * opacity, 255, on release or cancel.
 */
package com.quavoto.mtranslate;

import android.view.MotionEvent;
import android.view.View;

class BackButtonTouchListener implements View.OnTouchListener{
	final setpage page;
	BackButtonTouchListener(setpage page) {
		this.page = page;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			page.backButton.setAlpha(50);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			page.backButton.setAlpha(255);
		}
		return false;
	}
}
