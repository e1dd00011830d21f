/*
 * Stand-in for the ad SDK's interstitial callbacks (the SDK is not served): the methods that
 * MainActivity implements.
 */
package com.adsmogo.interstitial;

import android.view.View;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoInterstitialListener {
	Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform);

	void onInitFinish();

	void onInterstitialClickAd(String platform);

	boolean onInterstitialClickCloseButton();

	void onInterstitialCloseAd(boolean timeout);

	View onInterstitialGetView();

	void onInterstitialRealClickAd(String platform);

	boolean onInterstitialStaleDated(String platform);

	void onShowInterstitialScreen(String platform);
}
