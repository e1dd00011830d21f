package com.quavoto.mtranslate;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.view.View;

/**
 * Brings the worker threads' results to the UI thread.
 */
class MainHandler extends Handler {
	static final int WEB_RESULT = 1;
	static final int CHECK_TTS = 2;
	final MainActivity activity;
	MainHandler(MainActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case WEB_RESULT:
			// The web definition replaces the page and is kept as temp, which the add button
			// stores.
			String html = (String) msg.obj;
			MainActivity.webView.loadDataWithBaseURL("file:///android_asset/content.html", html, "text/html", "utf-8", null);
			activity.saveString("temp", html);
			activity.addButton.setVisibility(View.VISIBLE);
			break;
		case CHECK_TTS:
			// Answered in MainActivity.onActivityResult, which creates the engine.
			Intent checkIntent = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			activity.startActivityForResult(checkIntent, 101);
			break;
		}
	}
}
