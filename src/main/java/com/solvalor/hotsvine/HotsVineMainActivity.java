/*
 * Shows the app's main screen, a ViewPager whose pages come from ViewPagerContentAdapter, with a
 * FixedTabsView strip bound to that pager. On creation it also starts NotificationService, builds
 * a PreferenceManager and refreshes the alarm state through AlarmManagerController. Two static
 * fields are shared with the rest of the app: CONTEXT, holding this activity, and
 * isActivityFinish, which tracks whether the user left with the back key.
 */
package com.solvalor.hotsvine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Window;

import com.astuetz.viewpager.extensions.FixedTabsView;
import com.astuetz.viewpager.extensions.TabsAdapter;
import com.torleria.lolvine.adapters.ViewPagerContentAdapter;
import com.torleria.lolvine.adapters.ViewPagerTabsAdapter;
import com.torleria.lolvine.services.NotificationService;
import com.torleria.lolvine.utils.AlarmManagerController;
import com.torleria.lolvine.utils.PreferenceManager;

public class HotsVineMainActivity extends FragmentActivity {

	/**
	 * Set in onCreate and again in onResume, so it refers to the instance most recently brought to
	 * the foreground.
	 */
	public static FragmentActivity CONTEXT;
	private FixedTabsView mFixedTabs;
	private TabsAdapter mFixedTabsAdapter;
	private ViewPager mPager;
	private PagerAdapter mPagerAdapter;
	public static boolean isActivityFinish = false;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activitymain);
		CONTEXT = this;
		// The pager has to exist before the tab strip is built, because setViewPager below binds
		// the tabs to mPager.
		initViewPager(4, Color.WHITE, Color.BLACK);
		mFixedTabs = (FixedTabsView) findViewById(R.id.fixed_icon_tabs);
		mFixedTabsAdapter = new ViewPagerTabsAdapter(this);
		mFixedTabs.setAdapter(mFixedTabsAdapter);
		mFixedTabs.setViewPager(mPager);
		mPager = (ViewPager) findViewById(R.id.pager);
		startService(new Intent(HotsVineMainActivity.this,
				NotificationService.class));
		// Reset on every creation; onBackPressed sets it to true just before finishing.
		isActivityFinish = false;
		// Built only for what its constructor does, since the instance is not kept.
		new PreferenceManager(HotsVineMainActivity.this);
		AlarmManagerController.updateAlarmState(HotsVineMainActivity.this);
	}

	public void onStart() {
		super.onStart();
	}

	protected void onResume() {
		super.onResume();
		CONTEXT = this;
	}

	protected void onDestroy() {
		// Any exception thrown by the superclass teardown is logged instead of being passed on.
		try {
			super.onDestroy();
		} catch (Exception e) {
			Log.e("ONDESTROY LOLVINE", e.getMessage());
		}
	}

	private void initViewPager(int pageCount, int backgroundColor,
			int textColor) {
		mPager = (ViewPager) findViewById(R.id.pager);

		mPagerAdapter = new ViewPagerContentAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		mPager.setCurrentItem(0);
		mPager.setPageMargin(0);

	}

	@Override
	public void onBackPressed() {
		isActivityFinish = true;
		finish();
	}

}
