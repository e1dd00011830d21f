package com.quavoto.mtranslate;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavoto.dict.DictionaryQuery;

/**
 * Drops down the dictionary's words that begin with the typed text.
 */
class SearchTextWatcher implements TextWatcher {
	final MainActivity activity;
	/** The word that the dropdown's list was last looked up for. */
	private String word = "";
	SearchTextWatcher(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Blank text is the history case (clicking the box sets " "). The adapter is set here,
		// before the box filters it after the change.
		// A tap on the dropdown first puts the entry into the box: the list it came from stays
		// for the listener. Dropping the history's space keeps the word and so the list.
		String text = s.toString().trim();
		if (activity.searchInput.isPerformingCompletion() || text.equals(word)) {
			return;
		}
		word = text;
		if (text.length() > 0) {
			if (activity.translator == null) {
				activity.translator = new DictionaryQuery();
			}
			activity.showHistory(activity.translator.query(text, null, 2));
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Typed after the history's " ", the space goes, so the box filters on the typed word.
		if (s.length() > 1 && s.charAt(0) == ' ' && !activity.searchInput.isPerformingCompletion()) {
			s.delete(0, 1);
		}
	}
}
