/*
 * Holds app-wide settings as mutable static strings: service keys, the pieces of the video feed
 * address, a news RSS address and the wallpaper folder path.
 */
package com.solvalor.hotsvine;

import android.os.Environment;

public class Constants {

	public static String YOUTUBE_DEV_KEY = "YOUR_YOUTUBE_API_KEY";
	public static String AD_KEY = "YOUR_ADMOB_AD_UNIT_ID";
	public static String FB_APP_ID = "YOUR_FACEBOOK_APP_ID";
	public static String CHANNEL_USERNAME = "YOUR_CHANNEL_ID";
	public static String VIDEO_LIST_COUNT = "50";
	public static String NOTIFICATION_CONTROL_VIDEO_COUNT = "1";
	public static String EXTRA_KEY_URL;
	public static String EXTRA_KEY_IMAGE_URL_WALLPAPERS;
	public static String FEED_URL_RESULT_COUNT = "http://gdata.youtube.com/feeds/api/videos?max-results=";
	/**
	 * The channel value is joined in once, when the class loads, so assigning CHANNEL_USERNAME
	 * later does not change this string.
	 */
	public static String FEED_URL_PART2 = "&alt=json&orderby=published&author="
			+ CHANNEL_USERNAME;
	public static String NEWS_URL = "http://euw.leagueoflegends.com/en/rss.xml";
	/**
	 * Resolved once at class load from the external storage root.
	 */
	public static String IMAGE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/Hotsvine/wallpapers";
	
}
