/*
 * Stand-in for the ad SDK's interstitial manager (the SDK is not served). It shows no ads: the
 * default interstitial exists while a listener is registered, and interstitialShow only tells that
 * listener onShowInterstitialScreen, as the SDK does when it puts an ad on screen.
 */
package com.adsmogo.interstitial;

import android.app.Activity;

public class AdsMogoInterstitialManager {
	private static final AdsMogoInterstitialManager instance = new AdsMogoInterstitialManager();
	private static String appKey;
	private AdsMogoInterstitialListener listener;

	public static void setDefaultInitAppKey(String key) {
		appKey = key;
	}

	public static void setInitActivity(Activity activity) {
	}

	public static AdsMogoInterstitialManager shareInstance() {
		return instance;
	}

	public AdsMogoInterstitialManager defaultInterstitial() {
		return this;
	}

	public void setAdsMogoInterstitialListener(AdsMogoInterstitialListener listener) {
		this.listener = listener;
	}

	public boolean containDefaultInterstitia() {
		return listener != null;
	}

	public void interstitialShow(boolean isWait) {
		if (listener != null) {
			listener.onShowInterstitialScreen(appKey);
		}
	}

	public void removeDefaultInterstitialInstance() {
		listener = null;
	}
}
