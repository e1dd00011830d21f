package com.quavoto.mtranslate;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Gives the quick dialog's full-view button a pressed colour.
 */
class QuickFullTouchListener implements View.OnTouchListener {
	private final Button button;
	final quickdialog dialog;
	QuickFullTouchListener(quickdialog dialog,Button button) {
		this.button = button;
		this.dialog = dialog;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Green while pressed, white again on up or cancel. Returning false leaves the
		// click to the button.
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			button.setBackgroundColor(Color.GREEN);			
		} else if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) {			
			button.setBackgroundColor(Color.WHITE);
		}
		return false;
	}
}
