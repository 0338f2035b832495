package com.torleria.lolvine.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.solvalor.hotsvine.TestApp;
import com.torleria.lolvine.activity.SingleVideoViewActivity;
import com.torleria.lolvine.db.SQLiteHelperVideos;
import com.torleria.lolvine.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final NotificationManager manager = context.getSystemService(NotificationManager.class);

	/**
	 * Starts a command, idles, requires the service to have stopped itself, and returns how many
	 * notifications the manager now holds.
	 */
	private int check() throws Exception {
		StandInServer.startForApp();
		NotificationService service = Robolectric.buildService(NotificationService.class).create()
				.startCommand(0, 1).get();
		TestApp.idle();
		assertTrue(shadowOf(service).isStoppedBySelf());
		return shadowOf(manager).size();
	}

	@Test
	public void aNewVideoIsStoredAndNotifiedOnce() throws Exception {
		assertEquals(1, check());
		Notification posted = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Patch notes in five minutes",
				posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(SingleVideoViewActivity.class.getName(), shadowOf(posted.contentIntent)
				.getSavedIntent().getComponent().getClassName());
		assertEquals("hv0003", new SQLiteHelperVideos(context).getLastUpdatedVideo().getId());

		// Cleared first so the count from the second run shows only what that run posted.
		manager.cancelAll();
		assertEquals(0, check());
		assertEquals(1, new SQLiteHelperVideos(context).getVideosCount());
	}

	@Test
	public void withNotificationsOffNothingIsChecked() throws Exception {
		new PreferenceManager(context).setVideoNotificationServiceStatus(false);
		assertEquals(0, check());
		assertEquals(0, new SQLiteHelperVideos(context).getVideosCount());
	}
}
