package com.quavoto.mtranslate;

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
		// Green while pressed, white again on up (1) or cancel (3). Returning false leaves the
		// click to the button.
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			button.setBackgroundColor(0xFF00FF00);			
		} else if (event.getAction()==1 || event.getAction()==3) {			
			button.setBackgroundColor(0xFFFFFFFF);
		}
		return false;
	}
}
