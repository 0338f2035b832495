/*
 * Plays a single YouTube video. The video comes from PreferenceManager's last updated video, and
 * its title is shown above the player view. The player view is then initialised with the developer
 * key. When initialisation succeeds the video is cued, and playback starts once it has loaded.
 * When the video ends, an interstitial ad is requested; this activity listens for it, shows it on
 * arrival and sets isAdShowed so no further ad is requested until a fresh player is initialised.
 */
package com.torleria.lolvine.activity;

import android.os.Bundle;
import android.view.Window;

import com.solvalor.hotsvine.Constants;
import com.solvalor.hotsvine.R;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.torleria.lolvine.model.Video;
import com.torleria.lolvine.utils.PreferenceManager;
import com.torleria.lolvine.view.TextView;

public class SingleVideoViewActivity extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener,
		YouTubePlayer.PlayerStateChangeListener, AdListener {
	private YouTubePlayer mPlayer;
	private Video mVideo;
	/**
	 * Limits playback to one interstitial; it is cleared whenever a new, non-restored player is
	 * set up.
	 */
	private boolean isAdShowed = false;
	private InterstitialAd mInterstitialAd;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_single_video_player);

		PreferenceManager prefManager = new PreferenceManager(this);
		// Requires a stored video, since its title and id are read below with no check.
		mVideo = prefManager.getLastUpdatedVideo();
		TextView title = (TextView) findViewById(R.id.textViewSinglePlayerTitle);
		title.setText(mVideo.getTitle());
		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		youTubeView.initialize(Constants.YOUTUBE_DEV_KEY, this);

	}

	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this); // Google Analytics
	}

	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult result) {
	}

	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		// A restored player keeps its earlier state, so the listener and cue are set up only on a
		// fresh start.
		if (!wasRestored) {
			mPlayer = player;
			mPlayer.setPlayerStateChangeListener(this);
			// cueVideo loads the video without playing it; playback begins in onLoaded.
			mPlayer.cueVideo(mVideo.getId());
			isAdShowed = false;
		}
	}

	@Override
	public void onAdStarted() {

	}

	@Override
	public void onError(YouTubePlayer.ErrorReason reason) {
	}

	@Override
	public void onLoaded(String lastVideoId) {
		// Called after onInitializationSuccess has registered this listener, so mPlayer is already
		// set here.
		mPlayer.play();
	}

	@Override
	public void onLoading() {

	}

	@Override
	public void onVideoEnded() {
		if (!isAdShowed) {
			// A new ad object is built for each ended video; the listener set below gets
			// onReceiveAd, which shows it.
			mInterstitialAd = new InterstitialAd(this, Constants.AD_KEY);
			AdRequest adRequest = new AdRequest();
			mInterstitialAd.loadAd(adRequest);
			mInterstitialAd.setAdListener(this);
		}
	}

	@Override
	public void onVideoStarted() {

	}

	@Override
	public void onDismissScreen(Ad arg0) {

	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {

	}

	@Override
	public void onLeaveApplication(Ad arg0) {

	}

	@Override
	public void onPresentScreen(Ad arg0) {

	}

	@Override
	public void onReceiveAd(Ad arg0) {
		// Runs only once the ad has arrived; setting the flag stops onVideoEnded from requesting
		// another.
		mInterstitialAd.show();
		isAdShowed = true;
	}
}
