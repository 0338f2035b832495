package com.torleria.lolvine.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.astuetz.viewpager.extensions.TabsAdapter;
import com.solvalor.hotsvine.R;

/**
 * One tab per page with its title; the tab's background marks it selected.
 */
public class ViewPagerTabsAdapter implements TabsAdapter {
	private Activity mContext;

	public ViewPagerTabsAdapter(Activity context) {
		mContext = context;
	}

	@Override
	public View getView(int position) {
		TextView tab = (TextView) mContext.getLayoutInflater().inflate(R.layout.tab, null);
		tab.setText(mContext.getResources().getStringArray(R.array.tab_titles)[position]);
		return tab;
	}
}
