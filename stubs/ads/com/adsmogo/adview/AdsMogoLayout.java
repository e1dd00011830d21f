/*
 * Stand-in for the ad SDK's banner view (the SDK is not served): an empty ViewGroup that shows no
 * ads, with only the members the app calls.
 */
package com.adsmogo.adview;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdsMogoLayout extends FrameLayout {
	public boolean downloadIsShowDialog = false;

	public AdsMogoLayout(Activity activity, String appKey) {
		super(activity);
	}

	public AdsMogoLayout(Activity activity, String appKey, boolean expressMode) {
		super(activity);
	}

	public static void clear() {
	}
}
