package com.torleria.lolvine.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solvalor.hotsvine.Constants;
import com.torleria.lolvine.model.Video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Reads the channel's newest videos from the feed and sends them to the handler as one Message
 * holding a Library under "Library". Runs on the thread that calls run(); a failed fetch or parse
 * is logged and sends nothing.
 */
public class GetYouTubeUserVideosTask implements Runnable {
	public static final String LIBRARY = "Library";
	private final Handler replyTo;
	private final String username;
	private final String count;

	public GetYouTubeUserVideosTask(Handler replyTo, String username, Context context, String count) {
		this.replyTo = replyTo;
		this.username = username;
		this.count = count;
	}

	@Override
	public void run() {
		try {
			JSONArray entries = new JSONObject(read(Constants.FEED_URL_RESULT_COUNT + count
					+ Constants.FEED_URL_PART2)).getJSONObject("feed").getJSONArray("entry");
			List<Video> videos = new ArrayList<Video>();
			for (int i = 0; i < entries.length(); i++) {
				JSONObject entry = entries.getJSONObject(i);
				JSONObject media = entry.getJSONObject("media$group");
				videos.add(new Video(media.getJSONObject("yt$videoid").getString("$t"), entry
						.getJSONObject("title").getString("$t"), media
						.getJSONArray("media$thumbnail").getJSONObject(0).getString("url")));
			}
			Bundle data = new Bundle();
			data.putSerializable(LIBRARY, new Library(videos));
			Message msg = Message.obtain();
			msg.setData(data);
			replyTo.sendMessage(msg);
		} catch (Exception e) {
			Log.e("GetYouTubeUserVideosTask", "Feed of " + username + " not read: " + e);
		}
	}

	private static String read(String url) throws Exception {
		Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8");
		try {
			return scanner.useDelimiter("\\A").next();
		} finally {
			scanner.close();
		}
	}
}
