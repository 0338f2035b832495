/*
 * Wraps the lolvine_prefs SharedPreferences file, which holds three boolean settings, each with a
 * getter and a setter that writes at once. getLastUpdatedVideo reads SQLiteHelperVideos instead.
 */
package com.torleria.lolvine.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torleria.lolvine.db.SQLiteHelperVideos;
import com.torleria.lolvine.model.Video;

/**
 * The app's stored flags. The last notified video lives in the video database.
 */
public class PreferenceManager {
	private static final String PREFS_NAME = "lolvine_prefs";
	private static final String KEY_MOBILE_DATA = "mobile_data";
	private static final String KEY_AD_SHOWED = "ad_showed";
	private static final String KEY_NOTIFICATION_SERVICE = "notification_service";
	private final Context mContext;
	private final SharedPreferences mPrefs;

	public PreferenceManager(Context context) {
		mContext = context;
		// MODE_PRIVATE limits the file to this app.
		mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public boolean getMobileDataStatus() {
		// False until setEnableMobileData stores a value.
		return mPrefs.getBoolean(KEY_MOBILE_DATA, false);
	}

	public void setEnableMobileData(boolean enabled) {
		// commit writes synchronously before returning; its success result is not checked.
		mPrefs.edit().putBoolean(KEY_MOBILE_DATA, enabled).commit();
	}

	public boolean getAdShowed() {
		return mPrefs.getBoolean(KEY_AD_SHOWED, false);
	}

	public void setAdShowed(boolean showed) {
		mPrefs.edit().putBoolean(KEY_AD_SHOWED, showed).commit();
	}

	public boolean getVideoNotificationServiceStatus() {
		// Defaults to true, so with nothing stored the new-video check counts as enabled.
		return mPrefs.getBoolean(KEY_NOTIFICATION_SERVICE, true);
	}

	public void setVideoNotificationServiceStatus(boolean active) {
		mPrefs.edit().putBoolean(KEY_NOTIFICATION_SERVICE, active).commit();
	}

	public Video getLastUpdatedVideo() {
		return new SQLiteHelperVideos(mContext).getLastUpdatedVideo();
	}
}
