package com.solvalor.hotsvine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HotsVineMainActivityTest {

	@Test
	public void showsFourTabsAndATapShowsItsPage() throws Exception {
		StandInServer.startForApp();
		ActivityController<HotsVineMainActivity> controller = Robolectric.buildActivity(
				HotsVineMainActivity.class).setup();
		HotsVineMainActivity activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.fixed_icon_tabs);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);

		assertEquals(4, tabs.getChildCount());
		String[] titles = { "Videos", "Wallpapers", "News", "Settings" };
		for (int i = 0; i < 4; i++) {
			assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
		}
		assertTrue(tabs.getChildAt(0).isSelected());
		assertNotNull(activity.findViewById(R.id.listViewVideos));

		tabs.getChildAt(3).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(3, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(3).isSelected());
		assertFalse(tabs.getChildAt(0).isSelected());
		assertNotNull(activity.findViewById(R.id.linearLayoutNotificationState));
		controller.destroy();
	}
}
