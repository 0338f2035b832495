/*
 * Adapter for the video list: each row shows a video's title and its thumbnail, with one
 * DownloadableBitmap per position kept in a list filled by the constructor.
 */
package com.torleria.lolvine.adapters;

import android.content.Context;

import com.torleria.lolvine.model.DownloadableBitmap;
import com.torleria.lolvine.model.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel's videos, each row with its title and thumbnail.
 */
public class VideosListAdapter extends ImageRowAdapter<Video> {
	private final List<DownloadableBitmap> mThumbnails = new ArrayList<DownloadableBitmap>();

	public VideosListAdapter(Context context, List<Video> videos) {
		super(context, videos);
		// One loader per video, in the same order as the list passed in. With 3 videos, positions
		// 0 to 2 each get their own, so getBitmap(position) finds that row's loader.
		for (int i = 0; i < videos.size(); i++) {
			mThumbnails.add(new DownloadableBitmap());
		}
	}

	@Override
	String getText(Video video) {
		return video.getTitle();
	}

	@Override
	String getImageUrl(Video video) {
		return video.getThumbUrl();
	}

	@Override
	DownloadableBitmap getBitmap(int position) {
		return mThumbnails.get(position);
	}
}
