/* Stand-in for the analytics service's tracker: it keeps the fields set and logs each hit. */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class EasyTracker {
	private static EasyTracker sInstance;
	private final Map<String, String> mFields = new HashMap<String, String>();

	public static synchronized EasyTracker getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new EasyTracker();
		}
		return sInstance;
	}

	public void activityStart(Activity activity) {
		Log.i("EasyTracker", "activity start " + activity.getClass().getSimpleName());
	}

	public void set(String key, String value) {
		mFields.put(key, value);
	}

	public void send(Map<String, String> hit) {
		Map<String, String> all = new HashMap<String, String>(mFields);
		all.putAll(hit);
		Log.i("EasyTracker", "hit " + all);
	}
}
