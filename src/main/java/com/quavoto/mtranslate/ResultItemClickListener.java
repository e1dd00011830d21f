package com.quavoto.mtranslate;

import android.view.View;
import android.widget.AdapterView;

/**
 * Looks up the picked history or suggestion entry.
 */
class ResultItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	ResultItemClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// History entries begin with a space; trimmed as the search button trims the box.
		activity.inputText = parent.getItemAtPosition(position).toString().trim();
		activity.translate(activity.inputText);
	}
}
