/*
 * Drives the settings tab through clicks. It checks that each switch changes its shown icons, that
 * turning notifications off removes the scheduled alarm, and that the second switch's new state is
 * stored as the mobile-data preference.
 */
package com.torleria.lolvine.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import com.solvalor.hotsvine.HotsVineMainActivity;
import com.solvalor.hotsvine.R;
import com.solvalor.hotsvine.TestApp;
import com.torleria.lolvine.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
	private HotsVineMainActivity a;

	@Test
	public void aTapFlipsEachSettingAndTheAlarmFollowsNotifications() throws Exception {
		StandInServer.startForApp();
		a = TestApp.showTab(3);
		ShadowAlarmManager alarms = shadowOf(a.getSystemService(AlarmManager.class));
		// The starting state has notifications on with an alarm already scheduled, and the second
		// switch showing its off icon.
		assertTrue(shown(R.id.imageViewNotificationStateOn) && shown(R.id.imageViewWifiOff));
		assertNotNull(alarms.peekNextScheduledAlarm());

		a.findViewById(R.id.linearLayoutNotificationState).performClick();
		assertTrue(shown(R.id.imageViewNotificationStateOff));
		assertFalse(shown(R.id.imageViewNotificationStateOn));
		assertNull(alarms.peekNextScheduledAlarm());

		a.findViewById(R.id.linearLayoutWifiState).performClick();
		assertTrue(shown(R.id.imageViewWifiOn) && !shown(R.id.imageViewWifiOff));
		// The on icon of this switch goes with a stored mobile-data status of true, read back
		// through a fresh PreferenceManager.
		assertTrue(new PreferenceManager(a).getMobileDataStatus());
		TestApp.close();
	}

	private boolean shown(int id) {
		return a.findViewById(id).isShown();
	}
}
