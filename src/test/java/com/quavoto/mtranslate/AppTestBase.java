package com.quavoto.mtranslate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListPopupWindow;

import com.quavoto.dict.FloatWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.function.BooleanSupplier;

/** A fresh install each test: the app creates its databases again from the assets. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	ActivityController<MainActivity> controller;
	MainActivity activity;
	SharedPreferences prefs;

	@Before
	public void freshInstall() {
		new File("/data/data/com.quavoto.mtranslate/databases/dictionary.db").delete();
		new File("/data/data/com.quavoto.mtranslate/databases/pinyin.db").delete();
	}

	/** The bar's window is held in static fields, which outlive the test. */
	@After
	public void hideBar() {
		FloatWindow.hide();
	}

	MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		activity = controller.get();
		prefs = activity.prefs;
		return activity;
	}

	String search(String word) {
		activity.searchInput.setText(word);
		activity.findViewById(R.id.search).performClick();
		return page();
	}

	/** Taps the entry at this position of the search box's dropdown. */
	void tapEntry(int position) {
		activity.searchInput.showDropDown();
		shadowOf(Looper.getMainLooper()).idle();
		ListPopupWindow popup = ReflectionHelpers.getField(activity.searchInput, "mPopup");
		popup.performItemClick(position);
	}

	static String page() {
		return shadowOf(MainActivity.webView).getLastLoadDataWithBaseURL().data;
	}

	/** Runs the main looper until the worker threads' results have arrived. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
