/*
 * Drives the main dictionary screen: a search field with a history dropdown, a web view showing
 * results as HTML, an add button that stores the shown definition in the local dictionary, and a
 * bottom overlay button toggled by Back and Menu. Lookups go through translate, which queries
 * DictionaryQuery, records history and the last result in the "setinfo" preferences, and sets
 * resultType, which later decides whether the add button inserts or updates. "isMainActivity" is
 * true after create and resume and false after pause and destroy, and the clipboard service is
 * stopped on resume and started on pause when enabled. The static instance and status let that
 * service finish this screen, and the interstitial ad callbacks control how often an ad appears on
 * Back.
 */
package com.quavoto.mtranslate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Process;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.interstitial.AdsMogoInterstitialListener;
import com.adsmogo.interstitial.AdsMogoInterstitialManager;
import com.quavoto.dict.ActivityLauncher;
import com.quavoto.dict.AppSetup;
import com.quavoto.dict.DictionaryQuery;
import com.quavoto.dict.FloatWindow;
import com.quavoto.dict.HtmlFormatter;
import com.quavoto.dict.Pronouncer;
import com.quavoto.dict.RunningServiceChecker;
import com.quavoto.webview.BTWebView;

import java.util.Locale;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener, OnClickListener, AdsMogoInterstitialListener {
	
	/**
	 * Set in onCreate and cleared in onDestroy; the clipboard service checks status for 1011
	 * before finishing instance.
	 */
	public static MainActivity instance = null;
	public static int status = 0;
	private Thread speakThread;
	/**
	 * resultHtml holds the latest query result; resultType is 10 when the query returned the
	 * not-found string, 4 when the result held the marker anchor, and 0 otherwise, and the add
	 * button reads it.
	 */
	String resultHtml = null; 
	int resultType = 0;
	
	static BTWebView webView = null;
	Button searchButton = null;
	ImageButton addButton = null;
	TextView addHint = null;
	Button settingButton = null;
	private Button clearButton = null;
	String userAgent = null;
	private AdsMogoLayout adLayout = null;
	Thread translateThread = null;
	Button overlayButton = null;
	int overlayMode = 0;		//1:退出按钮　　2：设置按钮
	/**
	 * System.nanoTime() when the last interstitial was requested, kept as a float.
	 */
	float lastAdTime = 0;
	
	int screenHeight = 1280;
	int screenWidth = 720;
	/**
	 * False while an interstitial is on screen; both close callbacks set it back to true.
	 */
	boolean adAllowed = true;
	DictionaryQuery translator = null;
	TextToSpeech tts = null;
	String speakText = "";
	String inputText;
	Handler handler = new MainHandler(this);
	AutoCompleteTextView searchInput;
	SharedPreferences prefs;

	
	/** 启动搜索线程 */
	private void startTranslateThread(String text, int type) {
		translateThread = new RequestThread(this, type, text);
		translateThread.start();
	}

	/** 显示历史记录 */
	final void showHistory(String history) {
		 searchInput.setOnItemClickListener(new ResultItemClickListener(this));
		 // History is one string of "/"-separated entries, each with a leading space added by
		 // saveHistory, offered as completions after one typed character.
		 ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.myspinner_dropdown, history.split("/"));
		 searchInput.setAdapter(adapter);
         // The dropdown may use up to half the screen height, e.g. 640 pixels at the default 1280.
         searchInput.setMaxHeight((int)(0.5 * screenHeight));
         searchInput.setThreshold(1); //输入１个字符时就开始检索匹配
         searchInput.setTextSize(20);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		status = 1011;
		instance = MainActivity.this;
		
		prefs = getSharedPreferences("setinfo", MODE_PRIVATE);
		
		// Set before any view is built, so the clipboard listener ignores clips while this screen
		// exists.
		saveBoolean("isMainActivity", true);
		AppSetup.prepare(this, prefs);
		loadScreenSize();
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.activity_main, null);
		RelativeLayout relativeLayout = new RelativeLayout(this);
		adLayout = new AdsMogoLayout(this, "YOUR_ADSMOGO_APP_KEY", false);
		adLayout.downloadIsShowDialog = true;
		RelativeLayout.LayoutParams bannerLayParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// At the defaults of 720 × 1280 the banner gets 9-pixel side margins and starts 1126
		// pixels down.
		bannerLayParams.setMargins((int)(screenWidth * 0.013), (int)(0.88 * screenHeight), (int)(screenWidth * 0.013), 0);
		relativeLayout.addView(adLayout, bannerLayParams);
		layout.addView(relativeLayout);
		setContentView(layout);
		
		AdsMogoInterstitialManager.setDefaultInitAppKey("YOUR_ADSMOGO_APP_KEY");
		AdsMogoInterstitialManager.setInitActivity(this);
		AdsMogoInterstitialManager.shareInstance().defaultInterstitial().setAdsMogoInterstitialListener(this);
		 
		webView = (BTWebView)findViewById(R.id.ET_title);
		webView.setOnClickListener(this);
		LinearLayout.LayoutParams webLayParams = new LinearLayout.LayoutParams(  
				LinearLayout.LayoutParams.WRAP_CONTENT,
		        LinearLayout.LayoutParams.WRAP_CONTENT  );
		// Bottom margin is 8% of screen height, 102 pixels at 1280.
		webLayParams.setMargins(0,0,0,(int)(0.08 * screenHeight));
		webView.setLayoutParams(webLayParams);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PageWebViewClient(this));
		searchInput = (AutoCompleteTextView)findViewById(R.id.et_search);
		//搜索按键，设置按键，清除按钮
		settingButton = (Button)findViewById(R.id.setting);
		searchButton = (Button)findViewById(R.id.search);
		clearButton = (Button) findViewById(R.id.button_clear);
		
		searchInput.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchButton.setOnTouchListener(new SearchButtonTouchListener(this));
		settingButton.setOnTouchListener(new TabTouchListener(this));
		// Math.random() × 16 falls in [0, 16), so the cast picks an index from 0 to 15 and the
		// array needs at least 16 entries.
		userAgent = getResources().getStringArray(R.array.user_agent)[(int) (Math.random() * 16)];
		//add 按钮
		addHint = (TextView)findViewById(R.id.add_tv);
		addButton = (ImageButton)findViewById(R.id.add_btn);
		addButton.setOnTouchListener(new AddWordTouchListener(this));
		addButton.setOnClickListener(this);
	}

	/**
	 * 运行简单译词
	 * 
	 * @param search
	 */
	public void startLookup(String search) {
		addButton.setBackgroundResource(R.drawable.selection_handle);
		addHint.setText("");
		// A connecting message is shown until the request thread delivers a result.
		webView.loadDataWithBaseURL(null, "连接中...", "text/html", "utf-8", null);
		startTranslateThread(search, 1);
	}
	
	/**
	 * 发音
	 * @param search
	 */
	final void startSpeak(String search) {
		// Any earlier speak thread is interrupted, so only the latest text is pronounced.
		if (speakThread != null) {
			speakThread.interrupt();
		}
		speakThread = new QueryThread(this, search);
		speakThread.start();
	}

	/** get screen size */
	public void loadScreenSize() {
		// Falls back to 1280 × 720 when the sizes were never stored.
		screenHeight = prefs.getInt("scrhight", 1280);
		screenWidth = prefs.getInt("scrwidth", 720);
	}

	/* 设定弹出窗口的显示内容 */
	protected void showOverlay(int mode) {
		overlayMode = mode;
		// Any existing overlay is hidden first, so only one button is shown; it spans the full
		// width with 12% of the height at 88% down, e.g. 153 pixels high starting at 1126 for a
		// height of 1280.
		FloatWindow.hide();

		overlayButton = new Button(this);
		overlayButton.setBackgroundColor(Color.rgb(240, 240, 240));
		FloatWindow.show(overlayButton, this, screenWidth,
				(int)(0.12 * screenHeight), 0, (int)(0.88 * screenHeight));
		if (mode == 1) {
			overlayButton.setText("退出");
			overlayButton.setOnClickListener(new ClearClickListener(this));
		} else if (mode == 2){
			overlayButton.setText("设置");
			overlayButton.setOnClickListener(new SetPageClickListener(this));
		}
		overlayButton.setOnTouchListener(new TextColorTouchListener(this));
	}

	/** 保存搜索历史 */
	public void saveHistory(String str) {
		// Keeps the newest entry first: a repeated entry is cut out and put in front, and a new
		// one is prefixed with at most 30 old entries after it. Example: " b/ a/" saving "a" gives
		// " a/ b/", and saving "c" gives " c/ b/ a/".
		String history = prefs.getString("history", "");
		if (history.length() > 0) {
			String[] set = history.split("/");
			for (int i = 0; i < set.length; i++) {
				if ((" " + str).equals(set[i])) {		//若已有搜索记录，适当刷新
					history = " " + str + "/" + history.replace(" " + str + "/", "");
					break;
				}
				if (i == set.length - 1) { //直到循环结束才插入
					history = " " + str + "/";
					for (int j = 0; j < set.length && j < 30; j++) {		//只保留30条旧记录
						history += set[j] + "/";
					}			
				}
			}
		} else {
			// An empty history starts with just this entry.
			history = " " + str + "/";
		}
		Editor editor = prefs.edit();
		editor.putString("history", history);
		editor.commit();
	}
	
	/*
	 * 保存int数据
	 */
	public void saveInt(String key, int value) {
		Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	/*
	 * 保存String数据
	 */
	public void saveString(String key, String value) {
		Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/*
	 * 保存Boolean数据
	 */
	public void saveBoolean(String key, boolean value) {
		Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	/* 查询并显示翻译结果 */
	final void translate(String search) {								 			
		// While "ison" is false each lookup counts "tims" down: 6 becomes 5, 4, 3, then 2. At 2 or
		// below with a network, a type-2 request starts and the key is removed, and its default of
		// 0 then starts one on every later connected lookup.
		if (!prefs.getBoolean("ison", false)) {
			if (prefs.getInt("tims", 0) <= 2 && isNetworkConnected()) {
				startTranslateThread(null, 2);
				Editor editor = prefs.edit();
				editor.remove("tims");
				editor.commit();
			} else if (prefs.getInt("tims", 0) >= 3) {
				saveInt("tims", prefs.getInt("tims", 0) - 1);
			}
		}
		// A running request thread is interrupted and dropped before the local lookup.
		if (translateThread != null) {
			translateThread.interrupt();
			translateThread = null;
		}
		addButton.setBackgroundResource(R.drawable.selection_handle);
		addHint.setText("");
		if (translator == null) {
			translator = new DictionaryQuery();
		}
		search = translator.stripLeadingSymbols(search);
		if("".equals(search)) {
			webView.loadDataWithBaseURL(null, "输入不能为空", "text/html", "utf-8", null);
		} else if (search.length() >= 1 && search.length() < 100) {
			saveHistory(search);
			// Only a miss or a short entry found below lets the add button store a web definition.
			resultType = 0;
			resultHtml = translator.query(search, null, 1);
			// An exact match with this fixed string shows the not-found text and marks the result
			// as type 10.
			if (resultHtml.equals("zgfa3sh0")) {
				resultType = 10;
				webView.loadDataWithBaseURL(null, this.getString(R.string.resultnofound), "text/html", "utf-8", null);
			} else {
				// Marked results get the ifeasyresult text in place of the anchor; other results
				// load with the content.html asset as base URL, so relative references in the HTML
				// resolve against the app assets.
				if (resultHtml.indexOf("<a id=\"hehehe\"/>") != -1) {
					resultType = 4;
					resultHtml = resultHtml.replace("<a id=\"hehehe\"/>", this.getString(R.string.ifeasyresult));
					webView.loadDataWithBaseURL(null, "" + resultHtml, "text/html", "utf-8", null);
				} else {
					webView.loadDataWithBaseURL("file:///android_asset/content.html", "" + resultHtml, "text/html", "utf-8", null);
				}
				// Stored under "temp" for the add button and for redisplay in onResume.
				saveString("temp", resultHtml);
			}
		} else if (search.length() >= 100) {
			webView.loadDataWithBaseURL(null, "输入内容过长", "text/html", "utf-8", null);
		}
		// The translator is dropped after each lookup and created again on the next one.
		translator = null;
	}

	/*
	 * 判断网络是否已连接
	 * @return
	 */
	public boolean isNetworkConnected() {
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取网络连接管理的对象
		NetworkInfo networkInfo[] = connectivity.getAllNetworkInfo();
		// getAllNetworkInfo may return null; any single CONNECTED entry counts as connected.
		if (networkInfo != null) {
			for (int i = 0; i < networkInfo.length; i++) {
				// 判断当前网络是否已经连接
				if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	/* 开放按钮点击事件处理接口 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting:
			new ActivityLauncher(MainActivity.this, setpage.class);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);//翻页动画
			break;
		case R.id.et_search:
			if (translator != null) {
				translator = null;
			}
			showHistory(prefs.getString("history", ""));
			// A single space with the cursor after it matches every stored entry, since each entry
			// starts with a space, so the full history drops down.
			searchInput.setText(" ");
			searchInput.setSelection(1);
			break;
		case R.id.button_clear:
			searchInput.setText("");
			break;
		case R.id.search:
			inputText = searchInput.getText().toString().trim();
			translate(inputText);
			break;
		case R.id.ET_title:
			// Codes 1001, 1002 and 1003 look up, copy or pronounce the text selected in the web
			// view.
			switch (webView.itemclick) {
			case 1001:
				inputText = webView.mSelectedText.trim();
				translate(inputText);
				break;
			case 1002:
				// Copying is offered only when the stored "SystemVersion" is 11 or above, and 12
				// is assumed when it is absent.
				if ( prefs.getInt("SystemVersion", 12) >= 11) {
					Pronouncer.getInstance().copyToClipboard(this, webView.mSelectedText);
					Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "复制功能支持的安卓版本为4.0及以上", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1003:
				if (isNetworkConnected()) {
					startSpeak(webView.mSelectedText);
				} else {
					Toast.makeText(this, "发音需要连接网络！", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			break;
		case R.id.add_btn:
			addButton.setBackgroundResource(R.drawable.selection_handle);
			addButton.setVisibility(View.INVISIBLE);
			resultHtml = prefs.getString("temp", "");
			// The headword lies between the 24-character opening tag and the 12-character closing
			// tag, hence the +24 and +12; everything after the closing tag is formatted as the
			// definition.
			if (resultHtml.indexOf("</h3></font>") != -1) {
				inputText = resultHtml.substring(resultHtml.indexOf("<font color=#E61A6B><h3>")+24, resultHtml.indexOf("</h3></font>")).trim();
				HtmlFormatter formatter = new HtmlFormatter();
				resultHtml = formatter.format(resultHtml.substring(resultHtml.indexOf("</h3></font>") + 12, resultHtml.length()).trim(), 3);
				if (!inputText.equals("") && !resultHtml.equals("")) {
					if (resultHtml.indexOf(inputText) != -1) {
						// Occurrences of the headword inside the definition are replaced with a
						// fixed token before storing.
						resultHtml = resultHtml.replace(inputText, "qT5");
					}
					if (translator == null) {
						translator = new DictionaryQuery();
					}
					// Type 10 inserts with query mode 3, type 4 updates with mode 4, and type 0
					// stores nothing; a reply matching neither checked string leaves the hint
					// unchanged.
					if (resultType == 10) {//无记录，添加
						resultHtml = translator.query(inputText, resultHtml, 3);
						if (resultHtml.equals("sucbsfd")) {
							addHint.setText("词库已添加\"" + inputText + "\"");
						} else if (resultHtml.equals("errbsfd")) {
							addHint.setText("添加\"" + inputText + "\"失败！");
						}
					} else if (resultType == 4) {//有记录
						resultHtml = translator.query(inputText, resultHtml, 4);
						if (resultHtml.equals("sucbsfd")) {
							addHint.setText("词库已更新\"" + inputText + "\"");
						} else if (resultHtml.equals("errbsfd")) {
							addHint.setText("更新\"" + inputText + "\"失败！");
						}
					}
					translator = null;
				}
			} else {
				// Without the closing tag nothing is stored, and the hint names inputText from the
				// last lookup.
				addHint.setText("抱歉！不能添加\"" + inputText + "\"");
			}
			resultHtml = null;
			break;
		}
	}

	public Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum arg0) {
		return null;
	}

	public void onInitFinish() {
		
	}

	public void onInterstitialClickAd(String arg0) {
		
	}

	/**
	 * Returns false after re-allowing ads.
	 */
	public boolean onInterstitialClickCloseButton() {
		adAllowed = true;
		return false;
	}

	public void onInterstitialCloseAd(boolean arg0) {
		adAllowed = true;
	}

	public View onInterstitialGetView() {
		return null;
	}

	public void onInterstitialRealClickAd(String arg0) {
		
	}

	public boolean onInterstitialStaleDated(String arg0) {
		return false;
	}

	/**
	 * Blocks further interstitials while this one shows and opens the exit overlay under it.
	 */
	public void onShowInterstitialScreen(String arg0) {
		adAllowed = false;
		showOverlay(1);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            // Request 101 is the voice-data check: on pass the engine is created and onInit speaks
            // speakText, otherwise the voice-data installer is opened.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
            	tts = new TextToSpeech(this, this);
            } else {
            	Intent installIntent = new Intent();
				installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);
            }
        }
	}	 

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			 // Speaks only when US English is available; stop clears queued speech before the new
			 // text is added.
			 int result = tts.setLanguage(Locale.US);
			 if (result != TextToSpeech.LANG_MISSING_DATA
			            && result != TextToSpeech.LANG_NOT_SUPPORTED) {
				 tts.stop();
				 tts.speak(speakText, TextToSpeech.QUEUE_ADD, null);
			}
		}
	}

	/* 启动菜单处理事件 */
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back hides the exit overlay, switches a settings overlay to exit, or opens the exit
		// overlay; in that last case an interstitial may show if online, loaded, allowed and more
		// than 45 s (4.5E10 ns) after the last one.
		if (keyCode == KeyEvent.KEYCODE_BACK)   {// 是否触发按键为back键 
			if (FloatWindow.windowManager != null) {
				if (overlayMode == 1) {
					FloatWindow.hide();
					overlayButton = null;
				} else if (overlayMode == 2) {
					showOverlay(1);
				}
			} else {
				showOverlay(1);
				if (isNetworkConnected() && AdsMogoInterstitialManager.shareInstance().containDefaultInterstitia() && adAllowed && System.nanoTime() - lastAdTime > 4.5E10 ) {
					lastAdTime = System.nanoTime();
					AdsMogoInterstitialManager.shareInstance().defaultInterstitial().interstitialShow(true);
				}
			}
		}
		return false; 
	}

	public boolean onMenuOpened(int featureId, Menu menu) {
		// Menu mirrors Back: it hides a settings overlay, switches an exit overlay to settings, or
		// opens settings, and each time removes the default interstitial.
		if (FloatWindow.windowManager != null) {
			if (overlayMode == 2) {
				FloatWindow.hide();
				overlayButton = null;
			} else if (overlayMode == 1){
				showOverlay(2);
			}
		} else {
			showOverlay(2);
		}
		AdsMogoInterstitialManager.shareInstance().removeDefaultInterstitialInstance();
		return false; 
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared so the clipboard listener acts on clips again once this screen is gone.
		saveBoolean("isMainActivity", false);
		if (webView != null) {
			webView.removeAllViews();
			webView.clearCache(true);
			webView.destroy();
			webView = null;
		}
		instance = null;
		FloatWindow.hide();
		AdsMogoLayout.clear();
		AdsMogoInterstitialManager.shareInstance().removeDefaultInterstitialInstance();
		if (adLayout != null) {
			adLayout.removeAllViews();
			adLayout = null;
		}
		if (tts != null) {
			tts.shutdown();
			tts = null;
		}
		status = 0;
	}
	
	public void exitApp() {
		saveBoolean("isMainActivity", false);
		// The clipboard service is started, if enabled, before the process is killed.
		if (prefs.getBoolean("openFuc", false)) {
			startService(new Intent(getBaseContext(),ClipboardManagerlisenter.class));
		}
		finish();
		Process.killProcess(Process.myPid());
	}

	@Override
	public void onResume() {
		super.onResume();
		saveBoolean("isMainActivity", true);
		
		RunningServiceChecker serviceChecker = new RunningServiceChecker();	//杀死归来时的ClipboardManagerlister服务
		// While this screen is in front the clipboard service is stopped; onPause starts it again
		// when enabled.
		if (serviceChecker.isServiceRunning(this, "ClipboardManagerlisenter")) {
			stopService(new Intent(getBaseContext(), ClipboardManagerlisenter.class));
		}
		serviceChecker.release();
		//如果第一次打开
		String clipboard = prefs.getString("clipboard", "");
		// On first run "tims" is set to 6 and a tip chosen by the stored "System" value is shown;
		// later resumes put a pending clip in the search field or redisplay the last stored
		// result.
		if (prefs.getBoolean("isfirst5", true)) {
			saveInt("tims", 6);
			saveBoolean("isfirst5", false);
			try {
				Thread.sleep(20); 
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (prefs.getString("System", "normal").equals("miui")) {
				webView.loadDataWithBaseURL(null, this.getString(R.string.miuitip), "text/html", "utf-8", null);
			} else if (prefs.getString("System", "normal").equals("oppo")) {
				webView.loadDataWithBaseURL(null, this.getString(R.string.oppotip), "text/html", "utf-8", null);
			}
		} else {
			if (!"".equals(clipboard)) {							//处理复制请求
				searchInput.setText(clipboard);		
			} else {
				HtmlFormatter formatter=new HtmlFormatter();
				webView.loadDataWithBaseURL("file:///android_asset/content.html", formatter.format(prefs.getString("temp", ""), 6), "text/html", "utf-8", null);
			}
			// Clearing the key makes each clip fill the search field only once.
			saveString("clipboard", "");			//置空handle-str
		}
		System.gc();
	}

	@Override 
	public void onPause() { 
		super.onPause();
		if (speakThread != null) {
			speakThread.interrupt();
			speakThread = null;
		}
		if (webView != null) {
			webView.clearCache(true);
		}
		
		saveBoolean("isMainActivity", false);

		// When listening is enabled the service is started only if the screen is on; when disabled
		// it is stopped.
		if (prefs.getBoolean("openFuc", false)) {
			PowerManager pm = (PowerManager)this.getApplicationContext().getSystemService(Context.POWER_SERVICE);
			boolean screenOn = pm.isScreenOn();
			if (screenOn) {
				startService(new Intent(getBaseContext(),ClipboardManagerlisenter.class));
			}
		} else {
			stopService(new Intent(getBaseContext(), ClipboardManagerlisenter.class));
		}
		addHint.setText("");
		FloatWindow.hide();
		overlayButton = null;
		if (tts != null) {
			tts.stop();
		}
	}
}
