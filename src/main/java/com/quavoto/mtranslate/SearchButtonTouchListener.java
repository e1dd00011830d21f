package com.quavoto.mtranslate;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims the pressed button's background while it is held; the setting and add buttons use the
 * same look.
 */
class SearchButtonTouchListener implements View.OnTouchListener {
	SearchButtonTouchListener(MainActivity activity) {
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 50 of 255 while held, as BackButtonTouchListener does. Returning false leaves the click
		// to the button.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.getBackground().mutate().setAlpha(50);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			v.getBackground().mutate().setAlpha(255);
		}
		return false;
	}
}
