package com.quavoto.dict;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts an activity of the app, or opens a download link.
 */
public class ActivityLauncher
{
	public ActivityLauncher(Activity activity, Class<?> activityClass)
	{
		activity.startActivity(new Intent(activity, activityClass));
	}

	public ActivityLauncher(Activity activity, String link)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}
