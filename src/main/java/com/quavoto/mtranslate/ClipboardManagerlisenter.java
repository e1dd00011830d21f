/*
 * Watches the system clipboard as a background service and, while listening is enabled and the
 * main screen is not in front, stores each new text clip in the shared "setinfo" preferences and
 * opens quickdialog with it. If "openFuc" is true when a start command arrives, it also adds a
 * draggable button in a system overlay window. Taps on that button toggle a paused state and
 * rewrite "openFuc", and a long press removes the button and stops the service. MainActivity
 * writes the same preferences file, so its "isMainActivity" flag and the "openFuc" flag together
 * decide whether a clip is acted on.
 */
package com.quavoto.mtranslate;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

/**
 * 剪切板侦听器
 */
@SuppressLint("NewApi")
public class ClipboardManagerlisenter extends Service implements OnTouchListener {

	/**
	 * x and y hold the raw screen position of the latest touch event; startX and startY hold the
	 * press point inside the button, subtracted when moving so the finger keeps the same spot on
	 * the button.
	 */
	private int x;
	private int y;
	private int startX;
	private int startY;
	/**
	 * Stays true from press until the finger moves 20 pixels or more on either axis, which turns
	 * the gesture into a drag.
	 */
	private boolean isTouch;
	private int downX;
	private int downY;
	/**
	 * System.nanoTime() at press, compared on release to tell a tap from a long press.
	 */
	private long downTime = 0;
	
	public static int status = 0;
	WindowManager windowManager = null;
	private LayoutParams layoutParams = null;
	private Button floatButton = null;
	/**
	 * Toggled only by short taps; it chooses which icon and which "openFuc" value are restored
	 * after each gesture.
	 */
	private boolean paused = false;//装载图片指标
	SharedPreferences prefs;
	/** The one clip listener of this service, removed again in onDestroy. */
	private ClipboardManager.OnPrimaryClipChangedListener clipListener = null;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** 初始化*/
	@Override
	public void onCreate() {
		super.onCreate();
		status = 10101;
		// Same file name MainActivity opens, so the flags it writes are read here.
		prefs = getSharedPreferences("setinfo", MODE_PRIVATE);
	}

	@Override
	public void onDestroy() {
		// windowManager is set only by showFloatButton and cleared by the long-press path, so the
		// view is removed at most once.
		if (windowManager != null) {
			windowManager.removeView(floatButton);
			windowManager=null;
		}
		if (clipListener != null) {
			((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipListener);
		}
		stopSelf();
		stopService(new Intent(ClipboardManagerlisenter.this,ClipboardManagerlisenter.class));
		super.onDestroy();
	}
	
	/** 开始剪切板监听*/
	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// windowManager stays non-null after the first overlay is added, so later start commands
		// do not add a second button.
		if (windowManager == null && prefs.getBoolean("openFuc", false)) {
			showFloatButton();
		}
		getSystemService(KEYGUARD_SERVICE);
		final ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		//如果剪切板内容改变，监听器就会调用
		// A repeated start replaces the listener of the previous one.
		if (clipListener != null) clipboardManager.removePrimaryClipChangedListener(clipListener);
		clipboardManager.addPrimaryClipChangedListener(clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
			@SuppressLint("NewApi")
			@Override
			public void onPrimaryClipChanged() {
				// Clips are ignored while MainActivity reports itself in the foreground or
				// listening is switched off, and so is a clipboard that holds no clip.
				if (prefs.getBoolean("isMainActivity", false) || !prefs.getBoolean("openFuc", false)) return;//如果程序开着，退出
				// getText yields null when the clip holds no text, which ends the handling here.
				CharSequence clipText = clipboardManager.getText();
				if (clipText == null) return;
				String clipboardContent = clipText.toString();
				// MainActivity.onResume moves this stored text into its search field and then
				// clears the key.
				saveClipboardText(clipboardContent);
				// MainActivity.status is 1011 only between its onCreate and onDestroy, so an open
				// main screen is finished before the dialog starts.
				if (MainActivity.status == 1011) {
					MainActivity.instance.finish();
				}
				Intent intent = new Intent(ClipboardManagerlisenter.this, quickdialog.class);	//复制后弹出窗口显示结果
	  			intent.putExtra("flag", clipboardContent);
	  			// A service context has no task of its own, so the new-task flag is needed to
	  			// start an activity from here.
	  			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  			startActivity(intent);
			}
		});
		return super.onStartCommand(intent, 0, startId);
	}
	
	private void saveClipboardText(String text) {
		Editor editor = prefs.edit();
		editor.putString("clipboard", text);
		editor.commit();
	}

	// 显示悬浮按键
	private void showFloatButton() {
		floatButton = new Button(getApplicationContext());
		floatButton.setBackgroundResource(R.drawable.xie2);
		windowManager = (WindowManager) 
		getApplicationContext().getSystemService(Context.WINDOW_SERVICE); // 获取属性
		layoutParams = new LayoutParams();
		// TYPE_PHONE keeps the button above other apps; NOT_FOCUSABLE and NOT_TOUCH_MODAL let key
		// input and touches outside the button reach the apps below.
		layoutParams.type = LayoutParams.TYPE_PHONE; // 类型
		layoutParams.format = PixelFormat.RGBA_8888; // 设置图片格式，效果为背景透明
		layoutParams.flags = LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
				| LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| LayoutParams.FLAG_NOT_TOUCH_MODAL 
				| LayoutParams.FLAG_NOT_FOCUSABLE ; // 设置浮动窗口不可聚焦
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP; // 调整悬浮窗口

		// / 设置悬浮窗口长宽数据
		layoutParams.x = (int)(0.02 * prefs.getInt("scrwidth", 720));
		layoutParams.y = (int)(0.1 * prefs.getInt("scrwidth", 720));
		layoutParams.width = (int)(prefs.getInt("scrwidth", 720) * 0.11);
		layoutParams.height = (int)(prefs.getInt("scrwidth", 720) * 0.11);
		windowManager.addView(floatButton, layoutParams);
		floatButton.setOnTouchListener(this);
	}

	// 移动悬浮按键
	private boolean moveFloatButton() {
		// With gravity LEFT|TOP these are the window's top-left corner, so raw position minus the
		// in-button offset keeps the button under the finger.
		layoutParams.x = x - startX;
		layoutParams.y = y - startY;
		windowManager.updateViewLayout(floatButton, layoutParams);
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		x = (int)event.getRawX();
		y = (int)event.getRawY();

		// On press the icon changes at once and "openFuc" is rewritten from paused, before it is
		// known whether this is a tap, drag or long press.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			isTouch = true;
			downX = (int)event.getRawX();
			downY = (int)event.getRawY();
			downTime = System.nanoTime();
			if (paused) {
				floatButton.setBackgroundResource(R.drawable.xie3);
				saveOpenFlag(false);
			} else {
				saveOpenFlag(true);
				floatButton.setBackgroundResource(R.drawable.xie3);
			}
			startX = (int)event.getX();
			startY = (int)event.getY();
			Log.i("startP", "startX" + startX + "====" + "startY" + startY);
		}

		else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Moves under 20 pixels on both axes are ignored, so a slightly shaky tap still counts
			// as a tap.
			if((Math.abs(x - downX)<20)&&(Math.abs(y - downY)<20))
			{
			}
			else {
				 isTouch = false;
				 moveFloatButton();
		       }
		}

		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (isTouch) {
				// Durations are in nanoseconds: up to 170 ms toggles paused, 400 ms or more
				// removes the button and stops the service, and anything between only restores the
				// icon for the current state, e.g. a 250 ms press.
				if (System.nanoTime() - downTime <= 170000000) {
					paused = !paused;
					if (paused) {// 暂停倾听
						floatButton.setBackgroundResource(R.drawable.xie1);
						saveOpenFlag(false);
					} else {// 打开倾听
						saveOpenFlag(true);
						floatButton.setBackgroundResource(R.drawable.xie2);
					}
				} 
				else if (System.nanoTime() - downTime >= 400000000) {//长按取消倾听功能
					if (windowManager != null) {
						floatButton.setVisibility(View.GONE);
						windowManager.removeView(floatButton);
						windowManager=null;
					}
					saveOpenFlag(false);
					stopService(new Intent(this,ClipboardManagerlisenter.class));
				}
				else {
					if (paused) {// 暂停倾听
						floatButton.setBackgroundResource(R.drawable.xie1);
						saveOpenFlag(false);
					} else {// 打开倾听
						saveOpenFlag(true);
						floatButton.setBackgroundResource(R.drawable.xie2);
					}
				}
			} else {
				// 拖动结束，更新位置
				if (paused) {
					floatButton.setBackgroundResource(R.drawable.xie1);
					saveOpenFlag(false);
				} else {
					saveOpenFlag(true);
					floatButton.setBackgroundResource(R.drawable.xie2);
				}
				moveFloatButton();
			}
			// Offsets are reset so the next gesture starts from fresh values.
			startX = startY = 0;
		}
		return true;
	}
	
	/**
	 * commit writes the flag before returning, so the clip listener's next check reads the new
	 * value.
	 */
	private void saveOpenFlag(boolean open) {
		Editor editor = prefs.edit();
		editor.putBoolean("openFuc", open);
		editor.commit();
	}
}
