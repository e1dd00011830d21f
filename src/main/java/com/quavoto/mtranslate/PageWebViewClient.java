package com.quavoto.mtranslate;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.quavoto.dict.Pronouncer;

/**
 * The result page's links: an example sentence's speak (dsoi1w) and copy (cpynhc) icons, and the
 * web lookup link of the resultnofound and ifeasyresult strings.
 */
class PageWebViewClient extends WebViewClient {
	final MainActivity activity;
	PageWebViewClient(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A sentence's href arrives resolved against the page's base URL and percent-encoded.
		String link = Uri.decode(url).replace("file:///android_asset/", "");
		String sentence = link.substring(0, Math.max(link.length() - 6, 0));
		if (link.endsWith("dsoi1w")) {
			if (activity.isNetworkConnected()) {
				activity.startSpeak(sentence);
			} else {
				Toast.makeText(activity, "发音需要连接网络！", Toast.LENGTH_SHORT).show();
			}
		} else if (link.endsWith("cpynhc")) {
			Pronouncer.getInstance().copyToClipboard(activity, sentence);
			Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
		} else if (link.startsWith("lookup:")) {
			activity.startLookup(activity.inputText);
		} else {
			return false;
		}
		return true;
	}
}
