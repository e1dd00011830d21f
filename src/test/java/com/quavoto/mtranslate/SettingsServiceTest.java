/*
 * Covers the settings screen, the overlay bar that back and the menu show, and the clipboard
 * service's floating button and quick dialog. Helpers open setpage from the intent the setting
 * button starts, start the service from the intent that pausing the main screen sends, and hold
 * the floating button for real milliseconds. Window views and started or stopped activities and
 * services are read from Robolectric shadows.
 */
package com.quavoto.mtranslate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavoto.dict.FloatWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

/** Settings screen, the back and menu bars, the clipboard service and the quick dialog. */
public class SettingsServiceTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Kept so a later step can send another start command or destroy the service.
	 */
	private ServiceController<ClipboardManagerlisenter> service;

	private static MotionEvent touch(int action, float x, float y) {
		// Zero down and event times and no meta state; only the action and position matter to the
		// listeners.
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	private static int drawableOf(View view) {
		// Resource id the background drawable was inflated from, which tells the pressed and
		// normal looks apart.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private setpage openSettings() {
		activity.findViewById(R.id.setting).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(setpage.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(setpage.class, intent).setup().get();
	}

	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Starts the service as leaving the main screen does, and returns its floating button. */
	private Button startService() {
		// openFuc must be on before the pause, since pausing the main screen is what starts the
		// service.
		prefs.edit().putBoolean("openFuc", true).commit();
		controller.pause();
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(ClipboardManagerlisenter.class.getName(), intent.getComponent().getClassName());
		service = Robolectric.buildService(ClipboardManagerlisenter.class, intent).create().startCommand(0, 1);
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
		// The floating button is the newest view added to the window manager.
		return (Button) views.get(views.size() - 1);
	}

	/** Holds the button for millis of real time: the service times presses with System.nanoTime. */
	private static void press(Button button, long millis) throws InterruptedException {
		button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		Thread.sleep(millis);
		button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
	}

	private void copy(String text) {
		((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
	}

	@Test
	public void settingsAreStoredAndDownloadsOpen() {
		launch();
		setpage page = openSettings();
		((CheckBox) page.findViewById(R.id.checkBox1)).performClick();
		((CheckBox) page.findViewById(R.id.checkBox2)).performClick();
		// Box 1 stores openFuc and box 2 opentts; a newly opened settings screen shows both
		// ticked.
		assertTrue(prefs.getBoolean("openFuc", false) && prefs.getBoolean("opentts", false));
		page = openSettings();
		assertTrue(page.clipboardCheckBox.isChecked() && ((CheckBox) page.findViewById(R.id.checkBox2)).isChecked());

		int[] buttons = {R.id.st_dwn1, R.id.st_dwn2, R.id.st_dwn3, R.id.st_dwn4};
		int[] links = {R.string.down_sjsp, R.string.down_sjqd, R.string.down_znz, R.string.down_tts};
		for (int i = 0; i < 4; i++) {
			View button = page.findViewById(buttons[i]);
			// Each download button shows the pressed drawable while held, the normal one on
			// release, and on click opens its link with ACTION_VIEW.
			button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
			assertEquals(R.drawable.icon_downloading_s, drawableOf(button));
			button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
			assertEquals(R.drawable.icon_downloading_n, drawableOf(button));
			button.performClick();
			Intent view = shadowOf(page).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(page.getString(links[i]), view.getDataString());
		}
		page.findViewById(R.id.btn_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void copyLookupNeedsVersion11() {
		launch();
		// With SDK version 10 stored, ticking the clipboard box shows a toast and leaves both the
		// box and openFuc off.
		activity.saveInt("SystemVersion", 10);
		setpage page = openSettings();
		page.clipboardCheckBox.performClick();
		assertEquals("复制查词功能支持的安卓版本为4.0及以上", ShadowToast.getTextOfLatestToast());
		assertFalse(page.clipboardCheckBox.isChecked() || prefs.getBoolean("openFuc", false));
	}

	@Test
	public void swipeClosesSettingsUnlessItTravelsVertically() {
		launch();
		setpage page = openSettings();
		View root = page.findViewById(R.id.setting_act);
		int width = prefs.getInt("scrwidth", 0), height = prefs.getInt("scrhight", 0);
		// Only the third swipe closes: the first travels 34% of the width, the second 36% but a
		// quarter of the height down, the third 36% to the left with a fifth of the height.
		float[][] swipes = {{0.34f * width, 0}, {0.36f * width, 0.25f * height}, {-0.36f * width, 0.2f * height}};
		boolean[] closes = {false, false, true};
		for (int i = 0; i < 3; i++) {
			View.OnTouchListener listener = shadowOf(root).getOnTouchListener();
			listener.onTouch(root, touch(MotionEvent.ACTION_DOWN, width / 2f, 10));
			listener.onTouch(root, touch(MotionEvent.ACTION_MOVE, width / 2f + swipes[i][0], 10 + swipes[i][1]));
			listener.onTouch(root, touch(MotionEvent.ACTION_UP, width / 2f + swipes[i][0], 10));
			assertEquals(closes[i], page.isFinishing());
		}
	}

	@Test
	public void backAndMenuBars() {
		launch();
		// The first back shows the bar labelled 退出 and asks for an ad, which leaves adAllowed
		// false.
		back();
		assertEquals("退出", activity.overlayButton.getText().toString());
		assertFalse("the interstitial stand-in was asked", activity.adAllowed);
		// After the ad closes, the next back hides the bar and nulls FloatWindow.windowManager; a
		// third back within 45 seconds leaves adAllowed true.
		activity.onInterstitialCloseAd(false);
		back();
		assertNull(FloatWindow.windowManager);
		back();
		assertTrue("not asked again within 45 s", activity.adAllowed);

		// Opening the menu shows the bar labelled 设置; back swaps the label to 退出.
		activity.onMenuOpened(0, null);
		assertEquals("设置", activity.overlayButton.getText().toString());
		back();
		assertEquals("退出", activity.overlayButton.getText().toString());
		activity.onMenuOpened(0, null);
		// The 设置 label opens setpage and hides the bar.
		activity.overlayButton.performClick();
		assertEquals(setpage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertNull(FloatWindow.windowManager);

		// With openFuc on, exit starts the clipboard service before finishing and killing the
		// process.
		prefs.edit().putBoolean("openFuc", true).commit();
		back();
		activity.overlayButton.performClick();
		assertEquals(ClipboardManagerlisenter.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(activity.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void floatingButtonTapsDragsAndLongPress() throws Exception {
		launch();
		Button button = startService();
		assertEquals(R.drawable.xie2, drawableOf(button));
		// A quick tap toggles listening: the drawable swaps between xie2 and xie1 and openFuc
		// flips.
		press(button, 0);
		assertEquals(R.drawable.xie1, drawableOf(button));
		assertFalse(prefs.getBoolean("openFuc", true));
		press(button, 0);
		assertEquals(R.drawable.xie2, drawableOf(button));
		assertTrue(prefs.getBoolean("openFuc", false));
		// A 280 ms hold is too long for a tap and too short for a long press, so nothing changes.
		press(button, 280);
		assertEquals("neither a tap nor a long press", R.drawable.xie2, drawableOf(button));

		// A drag of 50 across and 60 down ends with the window's layout x at 50 and y at 60.
		button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		button.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 70));
		button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 70));
		assertEquals(50, ((WindowManager.LayoutParams) button.getLayoutParams()).x);
		assertEquals(60, ((WindowManager.LayoutParams) button.getLayoutParams()).y);

		// A 450 ms hold hides the button, turns openFuc off and stops the service.
		press(button, 450);
		assertEquals(View.GONE, button.getVisibility());
		assertFalse(prefs.getBoolean("openFuc", true));
		assertNotNull(shadowOf(app).getNextStoppedService());

		// Once the service is reported running, resuming the main screen stops it.
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, ClipboardManagerlisenter.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
		controller.resume();
		assertEquals(ClipboardManagerlisenter.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void copiedTextOpensTheQuickDialog() throws Exception {
		launch();
		ActivityController<MainActivity> main = controller;
		Button button = startService();
		// A second start command must not register a second clipboard listener: one copy opens one
		// dialog.
		service.startCommand(0, 2);
		copy("hello");
		// A copy finishes the paused main screen and starts quickdialog with the text in the flag
		// extra.
		assertTrue(main.get().isFinishing());
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertNull("one dialog for a service started twice", shadowOf(app).getNextStartedActivity());
		assertEquals("hello", intent.getStringExtra("flag"));
		quickdialog dialog = Robolectric.buildActivity(quickdialog.class, intent).setup().get();
		assertEquals("hello", ((TextView) dialog.findViewById(R.id.diag_title)).getText().toString());
		String entry = ((TextView) dialog.findViewById(R.id.dial_et)).getText().toString();
		// The entry is the dictionary page rendered as text, with no object replacement character
		// left from the page's images.
		assertTrue(entry.contains("int. 喂；你好") && entry.contains("Hello, how are you?") && !entry.contains("\uFFFC"));
		// The full button opens MainActivity, which launched from that intent fills the search box
		// with the word.
		dialog.findViewById(R.id.quick_full).performClick();
		Intent full = shadowOf(dialog).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), full.getComponent().getClassName());
		dialog.findViewById(R.id.quick_close).performClick();
		assertTrue(dialog.isFinishing());
		controller = Robolectric.buildActivity(MainActivity.class, full).setup();
		assertEquals("hello", controller.get().searchInput.getText().toString());

		copy("world");
		// Copies are ignored while the main screen is in front, while a tap has paused listening,
		// when the clip is cleared after a second tap resumes listening, and after the service is
		// destroyed.
		assertNull("main screen in front", shadowOf(app).getNextStartedActivity());
		controller.pause();
		press(button, 0);
		copy("water");
		assertNull("listening paused", shadowOf(app).getNextStartedActivity());
		press(button, 0);
		((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
		assertNull("no clip", shadowOf(app).getNextStartedActivity());
		service.destroy();
		copy("water");
		assertNull("service stopped", shadowOf(app).getNextStartedActivity());
	}
}
