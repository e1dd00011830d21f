package com.quavoto.mtranslate;

/**
 * The add button's pressed look.
 */
class AddWordTouchListener extends SearchButtonTouchListener {
	AddWordTouchListener(MainActivity activity) {
		super(activity);
	}
}
