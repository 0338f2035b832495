/*
 * Lists the titles from the RSS feed at Constants.NEWS_URL and opens an item's link on tap.
 * onCreateView parses the whole feed through readFeed before it builds the list, filling two
 * parallel lists. The adapter shows mTitles, and a tap reads mLinks at the same position.
 * onCreateView also fetches the EasyTracker that onStart uses to report a screen view.
 */
package com.torleria.lolvine.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.solvalor.hotsvine.Constants;
import com.solvalor.hotsvine.R;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Lists the titles of the news feed's items; a tap opens the item's link.
 */
public class LOLNewsFragment extends Fragment {

	private ListView mListView;
	private EasyTracker mTracker;
	/**
	 * Same length and order as mLinks: index i of each comes from the i-th item element.
	 */
	private final List<String> mTitles = new ArrayList<String>();
	private final List<String> mLinks = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_news, null);
		mListView = (ListView) v.findViewById(R.id.listViewNews);

		// The lists are fields that outlive a view, so a second onCreateView would otherwise
		// append the feed again.
		mTitles.clear();
		mLinks.clear();
		try {
			readFeed(Constants.NEWS_URL);
		} catch (Exception e) {
			Log.e("LOLNewsFragment", "News feed not read: " + e);
			// A failure partway, such as an item without a link, can leave one more title than
			// links; clearing both keeps the lists aligned and shows an empty list.
			mTitles.clear();
			mLinks.clear();
		}
		mListView.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, mTitles));

		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mLinks because both lists were filled item by item.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mLinks.get(position))));
			}
		});

		// Google Analytics instance.
		mTracker = EasyTracker.getInstance(getActivity());

		return v;
	}

	/**
	 * Google Analytics on Start
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Uses the tracker set in onCreateView, which the fragment lifecycle runs before onStart.
		mTracker.activityStart(getActivity());

		mTracker.set(Fields.SCREEN_NAME, getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
	}

	/**
	 * Reads the title and link of each RSS item.
	 */
	private void readFeed(String url) throws Exception {
		NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url)
				.getElementsByTagName("item");
		for (int i = 0; i < items.getLength(); i++) {
			Element item = (Element) items.item(i);
			// item(0) is null when an item lacks the element, and the exception that follows
			// reaches the catch in onCreateView.
			mTitles.add(item.getElementsByTagName("title").item(0).getTextContent());
			mLinks.add(item.getElementsByTagName("link").item(0).getTextContent());
		}
	}
}
