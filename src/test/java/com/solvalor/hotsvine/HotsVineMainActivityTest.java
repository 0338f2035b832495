/*
 * Checks the main screen's tab strip. It has four tabs titled in order, the first is selected at
 * start, and a tap on the last moves the pager and the selection to that tab.
 */
package com.solvalor.hotsvine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HotsVineMainActivityTest {

	@Test
	public void showsFourTabsAndATapShowsItsPage() throws Exception {
		// The screens read their feeds when created, so the server must be running before the
		// activity is built.
		StandInServer.startForApp();
		HotsVineMainActivity activity = TestApp.showTab(0);
		ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.fixed_icon_tabs);
		String[] titles = { "Videos", "Wallpapers", "News", "Settings" };
		assertEquals(4, tabs.getChildCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
		}
		assertTrue(tabs.getChildAt(0).isSelected());

		tabs.getChildAt(3).performClick();
		// Runs queued main-thread work, so the tap's page change and selection have happened
		// before the checks.
		TestApp.idle();
		assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		assertTrue(tabs.getChildAt(3).isSelected());
		assertFalse(tabs.getChildAt(0).isSelected());
		// Finding the settings layout shows that page 3 was created.
		assertNotNull(activity.findViewById(R.id.linearLayoutNotificationState));
		// Destroys the activity that TestApp.showTab built.
		TestApp.close();
	}
}
