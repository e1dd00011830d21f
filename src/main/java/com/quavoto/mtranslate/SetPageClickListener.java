package com.quavoto.mtranslate;

import android.view.View;

import com.quavoto.dict.ActivityLauncher;
import com.quavoto.dict.FloatWindow;

/**
 * The overlay's "设置" button opens the settings screen, as the setting button does, and hides the
 * bar.
 */
class SetPageClickListener implements View.OnClickListener {
	final MainActivity activity;
	SetPageClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		new ActivityLauncher(activity, setpage.class);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		FloatWindow.hide();
		activity.overlayButton = null;
	}
}
