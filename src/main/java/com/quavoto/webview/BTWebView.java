package com.quavoto.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Result page view. android.selection.js reports the text that the user selects; the view offers
 * 查词 / 复制 / 发音 for it, sets mSelectedText and itemclick (1001 / 1002 / 1003) and performs a
 * click, which the click listener acts on.
 */
public class BTWebView extends WebView {
	public int itemclick = 0;
	public String mSelectedText = "";

	public BTWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addJavascriptInterface(this, "BTWebView");
	}

	/** Called by android.selection.js, off the UI thread. */
	@JavascriptInterface
	public void onTextSelected(final String text) {
		post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(getContext()).setItems(new String[] {"查词", "复制", "发音"},
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mSelectedText = text;
						itemclick = 1001 + which;
						performClick();
					}
				}).show();
			}
		});
	}
}
