package com.quavoto.mtranslate;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavoto.dict.DictionaryQuery;

/**
 * Drops down the dictionary's words that begin with the typed text.
 */
class SearchTextWatcher implements TextWatcher {
	final MainActivity activity;
	SearchTextWatcher(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Blank text is the history case (clicking the box sets " "), and query throws on an
		// empty word. The adapter is set here, before the box filters it after the change.
		String text = s.toString();
		if (text.trim().length() > 0) {
			if (activity.translator == null) {
				activity.translator = new DictionaryQuery();
			}
			activity.showHistory(activity.translator.query(text, null, 2));
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
}
