package com.quavoto.mtranslate;

import android.view.View;

/**
 * The overlay's "退出" button leaves the app.
 */
class ClearClickListener implements View.OnClickListener {
	final MainActivity activity;
	ClearClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.exitApp();
	}
}
