package com.quavoto.mtranslate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import onlinedict.OnlineDictionary;

/**
 * Starts the app under Robolectric, its host, with the online dictionary stand-in running: prints
 * the main screen, then types each word of -Dwords into the search box, presses search and prints
 * the page. Left out of the test run; README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		OnlineDictionary.start();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		StringBuilder screen = new StringBuilder();
		describe(activity.getWindow().getDecorView(), screen);
		System.out.println("Main screen: " + screen + "\nPage: " + page());
		for (String word : System.getProperty("words", "").split("\\s+")) {
			if (word.isEmpty()) continue;
			activity.searchInput.setText(word);
			activity.findViewById(R.id.search).performClick();
			System.out.println("\n> " + word + "\n" + page());
		}
	}

	private static void describe(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) out.append('[').append(((TextView) view).getText()).append("] ");
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
		}
	}

	private static String page() {
		if (shadowOf(MainActivity.webView).getLastLoadDataWithBaseURL() == null) return "(empty)";
		return Html.fromHtml(shadowOf(MainActivity.webView).getLastLoadDataWithBaseURL().data).toString().trim();
	}
}
