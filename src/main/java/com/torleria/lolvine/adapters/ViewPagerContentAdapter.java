/*
 * Supplies the main pager's pages from one list of four fragments: video, wallpapers, news and
 * settings, in that order. The list and fragments are static and are built only by the first
 * constructor call. Every later adapter therefore reuses the same fragment instances, and each
 * pager position maps straight to a list index.
 */
package com.torleria.lolvine.adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torleria.lolvine.fragments.LOLNewsFragment;
import com.torleria.lolvine.fragments.SettingsFragment;
import com.torleria.lolvine.fragments.VideoFragment;
import com.torleria.lolvine.fragments.WallpapersFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerContentAdapter extends FragmentPagerAdapter {
	protected transient Activity mContext;
	private static Fragment mVideoFragment;
	private static Fragment mWallpapersFragment;
	private static Fragment mNewsFragment;
	private static Fragment mSettingsFragment;
	private static List<Fragment> fragmentList;

	public ViewPagerContentAdapter(FragmentManager fm) {
		super(fm);

		// Testing the static list means a recreated activity is given the existing fragments
		// instead of new ones.
		if (fragmentList == null) {

			mVideoFragment = new VideoFragment();
			mWallpapersFragment = new WallpapersFragment();
			mNewsFragment = new LOLNewsFragment();
			mSettingsFragment = new SettingsFragment();
			fragmentList = new ArrayList<Fragment>();
			fragmentList.add(mVideoFragment);
			fragmentList.add(mWallpapersFragment);
			fragmentList.add(mNewsFragment);
			fragmentList.add(mSettingsFragment);
		}
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0 is the video page and 3 the settings page.
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}
}
