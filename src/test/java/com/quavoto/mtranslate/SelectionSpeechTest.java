/*
 * Checks what the result page does with selected text and example-sentence links: look up, copy
 * and speak. The media player records every source it opens so a test can wait for the online
 * voice URL, and TextToSpeech is driven through its shadow.
 */
package com.quavoto.mtranslate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.quavoto.webview.BTWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Text selection, example-sentence icons and pronunciation. */
public class SelectionSpeechTest extends AppTestBase {
	private final List<DataSource> played = new ArrayList<>();

	@Override
	MainActivity launch() {
		super.launch();
		// Each opened source is recorded and reported as a one-second clip, so playback needs no
		// network.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		return activity;
	}

	/** Selects text in the page as android.selection.js reports it, and picks an offered action. */
	private void select(String text, int action) {
		((BTWebView) shadowOf(MainActivity.webView).getJavascriptInterface("BTWebView")).onTextSelected(text);
		// onTextSelected posts the dialog to the main thread, so the looper must run before the
		// dialog exists.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] {"查词", "复制", "发音"}, shadowOf(offer).getItems());
		// Items 0, 1 and 2 set itemclick to 1001, 1002 and 1003 before the view clicks itself.
		shadowOf(offer).clickOnItem(action);
	}

	private String clipboard() {
		return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
	}

	private void waitForVoice(String encoded) throws InterruptedException {
		// The spoken text follows audio= percent-encoded.
		DataSource voice = DataSource.toDataSource("http://dict.youdao.com/dictvoice?audio=" + encoded);
		waitFor(() -> played.contains(voice));
		assertTrue(played.contains(voice));
	}

	@Test
	public void selectedTextIsLookedUpCopiedAndPronounced() throws Exception {
		launch();
		search("hello");
		select("world", 0);
		assertTrue(page().contains("<h3>world</h3>"));
		// Copy trims the selection, so the padded help lands without spaces.
		select(" help ", 1);
		assertEquals("help", clipboard());
		assertEquals("已复制", ShadowToast.getTextOfLatestToast());
		select("water", 2);
		waitForVoice("water");

		// With no active network, speaking only shows a toast.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		select("water", 2);
		assertEquals("发音需要连接网络！", ShadowToast.getTextOfLatestToast());
		// A stored SDK version of 10 makes copy refuse with a toast, leaving the earlier clip in
		// place.
		activity.saveInt("SystemVersion", 10);
		select("study", 1);
		assertEquals("复制功能支持的安卓版本为4.0及以上", ShadowToast.getTextOfLatestToast());
		assertEquals("help", clipboard());
	}

	@Test
	public void exampleSentenceIconsSpeakAndCopy() throws Exception {
		launch();
		search("hello");
		// The link arrives encoded under the asset base; its six-letter suffix picks copy or speak
		// and the rest is the sentence.
		shadowOf(MainActivity.webView).getWebViewClient().shouldOverrideUrlLoading(MainActivity.webView,
				"file:///android_asset/She%20said%20hello%20to%20everyone.cpynhc");
		assertEquals("She said hello to everyone.", clipboard());
		assertEquals("已复制", ShadowToast.getTextOfLatestToast());
		shadowOf(MainActivity.webView).getWebViewClient().shouldOverrideUrlLoading(MainActivity.webView,
				"file:///android_asset/Hello,%20how%20are%20you?dsoi1w");
		waitForVoice("Hello%2C%20how%20are%20you%3F");
	}

	@Test
	public void speechUsesTheEngineWhenSwitchedOn() throws Exception {
		launch();
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		prefs.edit().putBoolean("opentts", true).commit();
		search("hello");
		// With opentts on and no engine yet, speaking starts the TTS data check; a passing result
		// creates the engine, and its onInit speaks the waiting text.
		select("hello", 2);
		waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		Intent check = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		shadowOf(activity).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		// The engine reports that it is ready.
		shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("hello", shadowOf(activity.tts).getLastSpokenText());

		// Once the engine exists, later text goes straight to it and the online voice is never
		// played.
		select("world", 2);
		waitFor(() -> "world".equals(shadowOf(activity.tts).getLastSpokenText()));
		assertEquals("world", shadowOf(activity.tts).getLastSpokenText());
		assertTrue(played.isEmpty());
	}
}
