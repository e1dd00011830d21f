/*
 * Saves the clipboard-lookup checkbox to the "openFuc" preference when it changes. Checking it is
 * refused when the stored "SystemVersion" is below 11, with a toast. Unchecking also stops the
 * ClipboardManagerlisenter service.
 */
package com.quavoto.mtranslate;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

class ClipboardToggleListener implements CompoundButton.OnCheckedChangeListener {
	final setpage page;
	ClipboardToggleListener(setpage page) {
		this.page = page;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (page.prefs.getInt("SystemVersion",12)>=11) {
				SharedPreferences.Editor editor = page.prefs.edit();
				editor.putBoolean("openFuc", true);
				editor.commit();
			} else {
				Toast.makeText(page, "复制查词功能支持的安卓版本为4.0及以上", Toast.LENGTH_SHORT).show();
				// Unchecking the box here calls this method again with false. Below 11 that branch
				// writes nothing, so a refused check leaves the preference unchanged.
				page.clipboardCheckBox.setChecked(false);	
			}
		} else {
			if (page.prefs.getInt("SystemVersion",12)>=11) {
			Intent serviceIntent=new Intent(page, ClipboardManagerlisenter.class);
			page.stopService(serviceIntent);
			SharedPreferences.Editor editor = page.prefs.edit();
			editor.putBoolean("openFuc", false);
			editor.commit();
			}
		}
	}
}
