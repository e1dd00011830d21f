package com.quavoto.mtranslate;

/**
 * The setting button's pressed look.
 */
class TabTouchListener extends SearchButtonTouchListener {
	TabTouchListener(MainActivity activity) {
		super(activity);
	}
}
