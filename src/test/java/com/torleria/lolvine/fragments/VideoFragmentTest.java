package com.torleria.lolvine.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.solvalor.hotsvine.Constants;
import com.solvalor.hotsvine.HotsVineMainActivity;
import com.solvalor.hotsvine.R;
import com.solvalor.hotsvine.Wait;
import com.torleria.lolvine.model.Video;
import com.torleria.lolvine.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
	private ActivityController<HotsVineMainActivity> controller;
	private HotsVineMainActivity activity;
	private PreferenceManager prefs;

	@Before
	public void start() throws Exception {
		StandInServer.startForApp();
	}

	private ListView open() {
		controller = Robolectric.buildActivity(HotsVineMainActivity.class).setup();
		activity = controller.get();
		prefs = new PreferenceManager(activity);
		Wait.idle();
		return (ListView) activity.findViewById(R.id.listViewVideos);
	}

	@After
	public void stop() {
		controller.destroy();
	}

	private void tap(ListView list, int row) {
		list.performItemClick(null, row, row);
		Wait.idle();
	}

	private static long logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(message)).count();
	}

	@Test
	public void listsOnlyTheChannelsVideosNewestFirst() {
		ListView list = open();
		assertEquals(3, list.getAdapter().getCount());
		String[] ids = { "hv0003", "hv0002", "hv0001" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ids[i], ((Video) list.getAdapter().getItem(i)).getId());
		}
		assertEquals("Patch notes in five minutes",
				((Video) list.getAdapter().getItem(0)).getTitle());
	}

	@Test
	public void aFailedFetchListsNothing() {
		Constants.FEED_URL_RESULT_COUNT = Constants.NEWS_URL + "/gone?";
		assertNull(open().getAdapter());
	}

	@Test
	public void onWifiATappedVideoPlays() {
		ListView list = open();
		shadowOf((ConnectivityManager) activity.getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		tap(list, 1);
		assertEquals(1, logged("YouTubePlayer", "playing hv0002"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void onMobileDataItPlaysWhenAllowed() {
		ListView list = open();
		prefs.setEnableMobileData(true);
		tap(list, 0);
		assertEquals(1, logged("YouTubePlayer", "playing hv0003"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void onMobileDataItAsksAndYesPlaysAndStoresTheChoice() {
		ListView list = open();
		tap(list, 0);
		assertEquals(0, logged("YouTubePlayer", "playing hv0003"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Wait.idle();
		assertEquals(1, logged("YouTubePlayer", "playing hv0003"));
		assertTrue(prefs.getMobileDataStatus());
		assertEquals(activity.getString(R.string.watch_over_wifi_enabled),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onMobileDataNoLeavesItUnplayed() {
		ListView list = open();
		tap(list, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Wait.idle();
		assertEquals(0, logged("YouTubePlayer", "playing hv0003"));
		assertFalse(prefs.getMobileDataStatus());
	}

	@Test
	public void inFullscreenALoadedVideoWaitsPaused() {
		ListView list = open();
		prefs.setEnableMobileData(true);
		VideoFragment fragment = (VideoFragment) ((FragmentPagerAdapter) ((ViewPager) activity
				.findViewById(R.id.pager)).getAdapter()).getItem(0);
		fragment.mFullScreenListener.onFullscreen(true);
		tap(list, 0);
		assertEquals(1, logged("YouTubePlayer", "paused hv0003"));
		assertEquals(0, logged("YouTubePlayer", "playing hv0003"));
		fragment.mFullScreenListener.onFullscreen(false);
	}

	@Test
	public void everySecondEndingShowsAnInterstitial() {
		ListView list = open();
		prefs.setEnableMobileData(true);
		tap(list, 0);
		assertTrue(prefs.getAdShowed());
		assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
		tap(list, 1);
		assertFalse(prefs.getAdShowed());
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
