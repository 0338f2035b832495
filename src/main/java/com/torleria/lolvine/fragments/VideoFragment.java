/*
 * Lists a YouTube channel's videos and plays the tapped one in an embedded YouTube player
 * fragment, with an interstitial ad on alternate video endings. onCreateView runs
 * GetYouTubeUserVideosTask, whose result reaches responseHandler as a Message that fills the list.
 * It then initializes the player fragment found by id, storing the player in the static mPlayer
 * and attaching the state and fullscreen listeners. A tap cues a video, and onLoaded decides
 * whether to play it from the fullscreen state, connectivity and the mobile-data preference,
 * asking the user when needed. onVideoEnded alternates a flag in PreferenceManager to load an ad
 * on every other ending, and onReceiveAd shows the ad.
 */
package com.torleria.lolvine.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.solvalor.hotsvine.Constants;
import com.solvalor.hotsvine.HotsVineMainActivity;
import com.solvalor.hotsvine.R;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.ErrorReason;
import com.google.android.youtube.player.YouTubePlayer.OnFullscreenListener;
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.torleria.lolvine.adapters.VideosListAdapter;
import com.torleria.lolvine.model.Video;
import com.torleria.lolvine.utils.ConnectionUtil;
import com.torleria.lolvine.utils.GetYouTubeUserVideosTask;
import com.torleria.lolvine.utils.Library;
import com.torleria.lolvine.utils.PreferenceManager;

import java.util.List;

public class VideoFragment extends Fragment implements OnFullscreenListener,
		AdListener {

	/**
	 * Static, so every instance shares it; initializeVideoView resets it to null and only
	 * onInitializationSuccess sets it.
	 */
	public static YouTubePlayer mPlayer;
	public static boolean willRefresh = false;
	public static VideosListAdapter videoAdapter;
	/**
	 * Kept current by mFullScreenListener; while it is true, onLoaded pauses a new video instead
	 * of playing it.
	 */
	private boolean isFullScreen = false;
	/**
	 * True once an interstitial has been shown, which stops onVideoEnded from counting endings
	 * until a new video is tapped or a player ad starts.
	 */
	private boolean isAdShowed = false;
	/**
	 * List positions from taps index into this list, so it must be the same list the adapter
	 * shows.
	 */
	static List<Video> videoList;
	private PreferenceManager mPrefManager;
	private EasyTracker mTracker;
	public YouTubePlayerSupportFragment youTubePlayerFragment;

	OnFullscreenListener mFullScreenListener;
	private PlayerStateChangeListener mPlayerStateChangeListener;

	private ListView listViewVideos;
	Handler responseHandler;
	private InterstitialAd mInterstitialAd;

	/**
	 * Default constructor.
	 */
	public VideoFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mPrefManager = new PreferenceManager(getActivity());

		View v = inflater.inflate(R.layout.fragment_videos,
				null);
		listViewVideos = (ListView) v.findViewById(R.id.listViewVideos);

		willRefresh = true;

		// Created on the UI thread inside onCreateView, so handleMessage and the adapter update
		// run on that thread.
		responseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				populateListWithVideos(msg);
			}

			private void populateListWithVideos(Message msg) {
				// Expects the task to place a Library under the key "Library" in the message's
				// bundle; a message without it fails at lib.getVideos().
				Library lib = (Library) msg.getData().get("Library");
				videoList = lib.getVideos();
				videoAdapter = new VideosListAdapter(getActivity(), videoList);
				listViewVideos.setAdapter(videoAdapter);
			}
		};

		// run() is called directly on this thread, and the list fills only when the task posts its
		// message to responseHandler.
		new GetYouTubeUserVideosTask(responseHandler, Constants.CHANNEL_USERNAME, getActivity()
				.getApplicationContext(), Constants.VIDEO_LIST_COUNT).run();

		listViewVideos.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

				// mPlayer stays null until onInitializationSuccess, and a tap before then is
				// ignored. cueVideo loads without playing; playback is decided in onLoaded.
				// Clearing isAdShowed lets the next ending count toward an ad.
				if (mPlayer != null)
					mPlayer.cueVideo(videoList.get(position).getId());
				isAdShowed = false;
			}
		});

		// The success callback reads mPlayerStateChangeListener and mFullScreenListener when it
		// runs, not when this call is made.
		initializeVideoView();

		mFullScreenListener = new OnFullscreenListener() {

			@Override
			public void onFullscreen(boolean fullscreen) {
				isFullScreen = fullscreen;
			}
		};

		// Setting StateChangeListener.
		mPlayerStateChangeListener = new PlayerStateChangeListener() {

			@Override
			public void onLoaded(String videoId) {

				// In fullscreen, a newly loaded video is held paused.
				if (isFullScreen) {
					mPlayer.pause();
				} else {
					// When isNetworkAvailable returns false, playback proceeds only if the
					// mobile-data preference is on; otherwise a dialog asks, and Yes also stores
					// the preference as on so later videos play without asking.
					if (!ConnectionUtil.isNetworkAvailable(getActivity())) {

						if (mPrefManager.getMobileDataStatus()) {
							mPlayer.play();
						} else {
							// Mobile data not enabled, user should choose
							// to watch or not.
							new AlertDialog.Builder(getActivity())
									.setTitle(
											getResources()
													.getString(
															R.string.watch_over_wifi_dialog_title))
									.setMessage(
											getResources()
													.getString(
															R.string.watch_over_wifi_message))
									.setPositiveButton(android.R.string.yes,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {

													Toast.makeText(
															getActivity(),
															getString(R.string.watch_over_wifi_enabled),
															Toast.LENGTH_LONG)
															.show();
													mPrefManager
															.setEnableMobileData(true);
													mPlayer.play();
												}
											})
									.setNegativeButton(android.R.string.no,
											new DialogInterface.OnClickListener() {
												// No leaves the video cued but not playing and the
												// preference unchanged.
												public void onClick(
														DialogInterface dialog,
														int which) {

												}
											})
									.setIcon(android.R.drawable.ic_dialog_alert)
									.show();
						}

					} else {
						// Connected, So play instantly
						mPlayer.play();
					}

				}

			}

			@Override
			public void onError(ErrorReason reason) {

			}

			@Override
			public void onVideoEnded() {

				// Trace starting with the stored flag false: the first ending stores true and
				// shows no ad, the second stores false and loads an ad, the third stores true
				// again. The flag is kept in PreferenceManager rather than in a field.
				if (!isAdShowed) {
					if (!mPrefManager.getAdShowed()) {
						mPrefManager.setAdShowed(true);
					} else { // Display ad and reset adShowed state.
						mPrefManager.setAdShowed(false);

						mInterstitialAd = new InterstitialAd(getActivity(),
								Constants.AD_KEY);
						AdRequest request = new AdRequest();
						mInterstitialAd.loadAd(request);
						// The listener is attached after loadAd is called; once the ad arrives,
						// onReceiveAd shows it and sets isAdShowed.
						mInterstitialAd.setAdListener(VideoFragment.this);
					}
				}
			}

			@Override
			public void onVideoStarted() {

			}

			@Override
			public void onLoading() {

			}

			@Override
			public void onAdStarted() {
				// An in-player ad starting clears isAdShowed, so the next ending counts toward an
				// interstitial again.
				isAdShowed = false;

			}
		};

		mTracker = EasyTracker.getInstance(getActivity());

		return v;
	}

	/**
	 * Google Analytics on Start
	 */
	@Override
	public void onStart() {
		super.onStart();
		mTracker.activityStart(getActivity());

		mTracker.set(Fields.SCREEN_NAME, getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();

		// The player fragment is removed only while HotsVineMainActivity.isActivityFinish is
		// false, and its state is saved before removal; any exception is logged instead of
		// rethrown.
		if (!HotsVineMainActivity.isActivityFinish) {
			try {

				youTubePlayerFragment = (YouTubePlayerSupportFragment) getActivity()
						.getSupportFragmentManager().findFragmentById(
								R.id.youtube_fragment);
				if (youTubePlayerFragment != null) {
					getFragmentManager().saveFragmentInstanceState(
							youTubePlayerFragment);
					getFragmentManager().beginTransaction()
							.remove(youTubePlayerFragment).commit();
				}

			} catch (Exception e) {
				Log.v("DestroyView - ", e.getMessage());
			}
		}

	}

	private void initializeVideoView() {
		try {

			// Both are cleared first, so if lookup or initialization fails, mPlayer stays null and
			// list taps are ignored.
			youTubePlayerFragment = null;
			mPlayer = null;

			// The player fragment is looked up through the fragment manager of the static
			// HotsVineMainActivity.CONTEXT, not through this fragment's view.
			youTubePlayerFragment = (YouTubePlayerSupportFragment) HotsVineMainActivity.CONTEXT
					.getSupportFragmentManager().findFragmentById(
							R.id.youtube_fragment);
			youTubePlayerFragment.initialize(Constants.YOUTUBE_DEV_KEY,
					new OnInitializedListener() {

						@Override
						public void onInitializationSuccess(Provider provider,
								YouTubePlayer player, boolean wasRestored) {

							mPlayer = player;
							mPlayer.setPlayerStateChangeListener(mPlayerStateChangeListener);
							mPlayer.setOnFullscreenListener(mFullScreenListener);
						}

						@Override
						public void onInitializationFailure(Provider provider,
								YouTubeInitializationResult result) {
							Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG)
									.show();
						}
					});
		} catch (IllegalStateException ex) {
			// Only IllegalStateException is caught here; its message is shown to the user as a
			// toast.
			Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}

	public void getUserYouTubeFeed(View v) {

	}

	@Override
	public void onFullscreen(boolean fullscreen) {
		// Sets the activity-wide flag that makes onDestroyView keep the player fragment in place.
		HotsVineMainActivity.isActivityFinish = true;
	}

	@Override
	public void onDismissScreen(Ad ad) {

	}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {

	}

	@Override
	public void onLeaveApplication(Ad ad) {

	}

	@Override
	public void onPresentScreen(Ad ad) {

	}

	@Override
	public void onReceiveAd(Ad ad) {
		// Shows the interstitial as soon as it loads; isAdShowed then stops further ad counting
		// until the next tap.
		mInterstitialAd.show();
		isAdShowed = true;

	}
}
