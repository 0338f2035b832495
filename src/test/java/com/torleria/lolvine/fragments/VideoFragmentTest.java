package com.torleria.lolvine.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.solvalor.hotsvine.Constants;
import com.solvalor.hotsvine.HotsVineMainActivity;
import com.solvalor.hotsvine.R;
import com.solvalor.hotsvine.TestApp;
import com.torleria.lolvine.model.Video;
import com.torleria.lolvine.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
	private HotsVineMainActivity activity;
	private PreferenceManager prefs;
	private ListView list;

	@Before
	public void start() throws Exception {
		StandInServer.startForApp();
	}

	private void open() {
		activity = TestApp.showTab(0);
		prefs = new PreferenceManager(activity);
		list = (ListView) activity.findViewById(R.id.listViewVideos);
	}

	@After
	public void close() {
		TestApp.close();
	}

	private void tap(int row) {
		list.performItemClick(null, row, row);
		TestApp.idle();
	}

	private static long played(String id) {
		return ShadowLog.getLogsForTag("YouTubePlayer").stream()
				.filter(l -> l.msg.equals("playing " + id)).count();
	}

	private void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		TestApp.idle();
	}

	@Test
	public void listsOnlyTheChannelsVideosNewestFirst() {
		open();
		String[] ids = { "hv0003", "hv0002", "hv0001" };
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(ids[i], ((Video) list.getAdapter().getItem(i)).getId());
		}
	}

	@Test
	public void aFailedFetchListsNothing() {
		Constants.FEED_URL_RESULT_COUNT = Constants.NEWS_URL + "/gone?";
		open();
		assertNull(list.getAdapter());
	}

	@Test
	public void onWifiATappedVideoPlays() {
		open();
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		tap(1);
		assertEquals(1, played("hv0002"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aTapWithoutAPlayerIsIgnored() {
		open();
		VideoFragment.mPlayer = null;
		tap(0);
		assertEquals(0, played("hv0003"));
	}

	@Test
	public void onMobileDataItPlaysWhenAllowed() {
		open();
		prefs.setEnableMobileData(true);
		tap(0);
		assertEquals(1, played("hv0003"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void onMobileDataItAsksAndYesPlaysAndStoresTheChoice() {
		open();
		// With no Wi-Fi network set and mobile data not yet allowed, the tap opens a dialog
		// instead of playing.
		tap(0);
		assertEquals(0, played("hv0003"));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, played("hv0003"));
		assertTrue(prefs.getMobileDataStatus());
		assertEquals(activity.getString(R.string.watch_over_wifi_enabled),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onMobileDataNoLeavesItUnplayed() {
		open();
		tap(0);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, played("hv0003"));
		assertFalse(prefs.getMobileDataStatus());
	}

	@Test
	public void inFullscreenALoadedVideoWaitsPaused() {
		open();
		prefs.setEnableMobileData(true);
		// android:switcher:<pager id>:0 is the tag a FragmentPagerAdapter gives the fragment at
		// page 0.
		VideoFragment fragment = (VideoFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		fragment.mFullScreenListener.onFullscreen(true);
		tap(0);
		fragment.mFullScreenListener.onFullscreen(false);
		assertEquals(0, played("hv0003"));
		assertEquals("paused hv0003", ShadowLog.getLogsForTag("YouTubePlayer").get(0).msg);
	}

	@Test
	public void everySecondEndingShowsAnInterstitial() {
		open();
		prefs.setEnableMobileData(true);
		tap(0);
		assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
		// Each play ends at once, so the second tap gives the second ending and the first
		// interstitial log line.
		tap(1);
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
