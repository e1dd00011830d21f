/*
 * Shows a small floating lookup window for the string passed in the "flag" extra. onCreate sizes
 * the window from the screen size stored in the "setinfo" preferences. It then queries
 * DictionaryQuery and renders the result as HTML through HtmlFormatter. closedialog finishes the
 * window and fullfuct opens MainActivity in a new task. The window also closes itself when paused
 * or when a touch lands outside it.
 */
package com.quavoto.mtranslate;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quavoto.dict.DictionaryQuery;
import com.quavoto.dict.HtmlFormatter;

public class quickdialog extends Activity{
	
	WindowManager windowManager = null;
	private Button dialogButton = null;
	public void closedialog(View v){
		this.finish();		
	}
	public void fullfuct(View v){
		Intent intentfull=new Intent(this,MainActivity.class);
		intentfull.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		
		this.startActivity(intentfull);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xxxl);
		SharedPreferences prefs =getSharedPreferences("setinfo", 0);
		
		Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Not touch-modal and not focusable, so taps and key presses outside go to whatever is
        // behind. Watching outside touches delivers the ACTION_OUTSIDE event that onTouchEvent
        // uses to close the window.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        
        // size the dialog relative to the stored screen size
        int scrWidth = prefs.getInt("scrwidth", 720);
        int scrHeight = prefs.getInt("scrhight", 1280);
        
        // With the default sizes this gives 0.8 × 720 = 576 px wide and 0.3 × 1280 = 384 px tall.
        lp.width =(int) (0.8 * scrWidth);
        lp.height = (int) (scrHeight * 0.3);
        window.setAttributes(lp);
		
		Intent receiveintent = getIntent();
		String querystr = receiveintent.getStringExtra("flag");
		
		if (!"".equals(querystr)){
			TextView dial_et =(TextView) findViewById(R.id.dial_et);
			dial_et.setMovementMethod(ScrollingMovementMethod.getInstance());
						
			DictionaryQuery translator =new DictionaryQuery();
			String dataString=translator.query(querystr,null,1);
			HtmlFormatter formatter=new HtmlFormatter();
			String html=formatter.format(dataString, 1);
			dial_et.setText(Html.fromHtml(html));
		}

		TextView diag_title =(TextView) findViewById(R.id.diag_title);
		// The title is set from the extra even when the lookup branch above is skipped.
		diag_title.setText(querystr);
		
		Button closeButton = (Button) findViewById(R.id.quick_close);
		closeButton.setOnTouchListener(new QuickCloseTouchListener(this, closeButton));
		Button fullButton = (Button) findViewById(R.id.quick_full);
		fullButton.setOnTouchListener(new QuickFullTouchListener(this, fullButton));
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (windowManager != null) {
			windowManager.removeView(dialogButton);
			windowManager = null;
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Finishing on pause keeps the lookup window from staying behind another activity; showing
		// it again needs a new intent.
		finish();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (MotionEvent.ACTION_OUTSIDE==event.getAction()) {
			finish();
		}
		return super.onTouchEvent(event);
	}
}
