/*
 * Copies the TTS checkbox state into the "opentts" preference. It uses commit, which writes
 * synchronously, so the value is stored before the callback returns.
 */
package com.quavoto.mtranslate;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class TtsToggleListener implements CompoundButton.OnCheckedChangeListener {
	final setpage page;
	TtsToggleListener(setpage page) {
		this.page = page;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			SharedPreferences.Editor editor = page.prefs.edit();
			editor.putBoolean("opentts", true);
			editor.commit();
		} else {
			SharedPreferences.Editor editor = page.prefs.edit();
			editor.putBoolean("opentts", false);
			editor.commit();
		}
	}
}
