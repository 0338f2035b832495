/* Stand-in for the analytics service's tracker: it logs each field set and each hit. */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance(Context context) {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
		Log.i("EasyTracker", "activity start " + activity.getClass().getSimpleName());
	}

	public void set(String key, String value) {
		Log.i("EasyTracker", "set " + key + "=" + value);
	}

	public void send(Map<String, String> hit) {
		Log.i("EasyTracker", "hit " + hit);
	}
}
