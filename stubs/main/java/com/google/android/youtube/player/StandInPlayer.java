/*
 * Stand-in for the YouTube player itself: it reports each step to the state listener on the main
 * looper, as the real player reports from its service. A played video ends at once.
 */
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

class StandInPlayer implements YouTubePlayer {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private PlayerStateChangeListener mListener;
	private String mVideoId;

	/** Reports success with a new player once the caller's code has returned. */
	static void initialize(final Provider provider, final OnInitializedListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onInitializationSuccess(provider, new StandInPlayer(), false);
			}
		});
	}

	public void cueVideo(final String videoId) {
		mVideoId = videoId;
		if (mListener != null) {
			mListener.onLoading();
		}
		mHandler.post(new Runnable() {
			public void run() {
				if (mListener != null) {
					mListener.onLoaded(videoId);
				}
			}
		});
	}

	public void play() {
		Log.i("YouTubePlayer", "playing " + mVideoId);
		if (mListener != null) {
			mListener.onVideoStarted();
			mListener.onVideoEnded();
		}
	}

	public void pause() {
		Log.i("YouTubePlayer", "paused " + mVideoId);
	}

	public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
		mListener = listener;
	}

	public void setOnFullscreenListener(OnFullscreenListener listener) {
	}
}
