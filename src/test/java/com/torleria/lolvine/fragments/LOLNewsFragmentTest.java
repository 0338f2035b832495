/*
 * Checks the news tab against the served feed. The two titles are listed in feed order, a tap
 * starts a VIEW intent with the matching link, and an unreadable feed leaves an empty list.
 */
package com.torleria.lolvine.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.solvalor.hotsvine.Constants;
import com.solvalor.hotsvine.HotsVineMainActivity;
import com.solvalor.hotsvine.R;
import com.solvalor.hotsvine.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LOLNewsFragmentTest {

	/**
	 * Each test opens the main activity through TestApp.showTab, so that activity is destroyed
	 * after each test.
	 */
	@After
	public void close() {
		TestApp.close();
	}

	@Test
	public void listsTheFeedsItemsAndATapOpensTheLink() throws Exception {
		StandInServer.startForApp();
		HotsVineMainActivity activity = TestApp.showTab(2);
		ListView list = (ListView) activity.findViewById(R.id.listViewNews);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Season ranks reset next week", list.getAdapter().getItem(0));
		assertEquals("New battleground announced", list.getAdapter().getItem(1));
		// Tapping position 1 must open the second item's link, which shows that titles and links
		// stay aligned.
		list.performItemClick(null, 1, 1);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://news.example.org/battleground", open.getDataString());
	}

	@Test
	public void anUnreadableFeedLeavesTheListEmpty() throws Exception {
		// NEWS_URL is a static field. Pointing it at a /gone path makes readFeed fail, and the
		// fragment's catch leaves no rows.
		Constants.NEWS_URL = StandInServer.startForApp() + "/gone";
		ListView list = (ListView) TestApp.showTab(2).findViewById(R.id.listViewNews);
		assertEquals(0, list.getAdapter().getCount());
	}
}
