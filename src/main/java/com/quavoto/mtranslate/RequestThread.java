package com.quavoto.mtranslate;

import com.quavoto.dict.HtmlExtractor;
import com.quavoto.dict.HtmlFormatter;
import com.quavoto.dict.YoudaoFetcher;

/**
 * Type 1 fetches the web definition of text and hands the page to MainHandler. Type 2 asks for
 * nothing here.
 */
class RequestThread extends Thread {
	final MainActivity activity;
	private final int type;
	private final String text;
	RequestThread(MainActivity activity, int type, String text) {
		this.activity = activity;
		this.type = type;
		this.text = text;
	}
	@Override
	public void run() {
		if (type == 1) {
			String html = new YoudaoFetcher().fetch(text, activity.userAgent);
			html = new HtmlFormatter().format(new HtmlExtractor().extractResult(html), 5);
			// A newer lookup interrupts this thread; its page is then dropped.
			if (!isInterrupted()) {
				activity.handler.obtainMessage(MainHandler.WEB_RESULT, html).sendToTarget();
			}
		}
	}
}
