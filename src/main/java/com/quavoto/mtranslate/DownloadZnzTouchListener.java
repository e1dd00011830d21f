/*
 * Switches the Znz download button between its pressed and normal backgrounds during a touch,
 * using the button field that setpage exposes.
 */
package com.quavoto.mtranslate;

import android.view.MotionEvent;
import android.view.View;

class DownloadZnzTouchListener implements View.OnTouchListener{
	final setpage page;
	DownloadZnzTouchListener(setpage page) {
		this.page = page;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			page.downloadZnzButton.setBackgroundResource(R.drawable.icon_downloading_s);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			page.downloadZnzButton.setBackgroundResource(R.drawable.icon_downloading_n);
		}
		// Returning false passes the event on, so the button's click listener in setpage still
		// handles the tap.
		return false;
	}
}
