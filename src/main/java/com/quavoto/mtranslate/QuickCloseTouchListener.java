package com.quavoto.mtranslate;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Gives the quick dialog's close button a pressed colour.
 */
class QuickCloseTouchListener implements View.OnTouchListener {
	private final Button button;
	final quickdialog dialog;
	QuickCloseTouchListener(quickdialog dialog,Button button) {
		this.button = button;
		this.dialog = dialog;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Green while pressed, white again on up or cancel. Returning false leaves the
		// event for the button's own click handling.
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			button.setBackgroundColor(Color.GREEN);			
		} else if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) {			
			button.setBackgroundColor(Color.WHITE);
		}
		return false;
	}
}
