package com.quavoto.mtranslate;

import android.speech.tts.TextToSpeech;

import com.quavoto.dict.Pronouncer;

/**
 * Speaks text: through TextToSpeech when the "opentts" setting is on, else the online voice.
 */
class QueryThread extends Thread {
	final MainActivity activity;
	private final String text;
	QueryThread(MainActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}
	@Override
	public void run() {
		if (activity.prefs.getBoolean("opentts", false)) {
			activity.speakText = text;
			if (activity.tts == null) {
				// The engine is created once the TTS data check passes; onInit then speaks
				// speakText.
				activity.handler.sendEmptyMessage(MainHandler.CHECK_TTS);
			} else {
				activity.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
			}
		} else {
			Pronouncer.getInstance().playPronunciation(text);
		}
	}
}
