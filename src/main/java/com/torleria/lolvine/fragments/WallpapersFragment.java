/*
 * Shows a fixed list of nine wallpaper thumbnails and opens WallpaperActivity for the tapped one.
 * onCreateView builds the Wallpaper models from THUMBNAILS_URL plus a 1-based number and ".jpg",
 * gives each model an empty DownloadableBitmap, and passes the list to WallpapersAdapter. The
 * click listener sends the same 1-based number to WallpaperActivity as a string extra. onStart
 * reports the screen view to Google Analytics, and downloadImage fetches a URL over
 * HttpURLConnection and decodes the response into a Bitmap.
 */
package com.torleria.lolvine.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.solvalor.hotsvine.Constants;
import com.solvalor.hotsvine.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.torleria.lolvine.activity.WallpaperActivity;
import com.torleria.lolvine.adapters.WallpapersAdapter;
import com.torleria.lolvine.model.DownloadableBitmap;
import com.torleria.lolvine.model.Wallpaper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class WallpapersFragment extends Fragment {

	private WallpapersAdapter mWallpapersAdapter;
	private ListView mListView;
	private EasyTracker mTracker;
	
	/**
	 * onCreateView appends a number and ".jpg" to this prefix; it is public and not final, so
	 * changing it before the view is created changes every thumbnail URL.
	 */
	public static String THUMBNAILS_URL = "http://opcdn.battle.net/static/heroes/496/images/media/thumbnails/heroes-0";
	/**
	 * Static and replaced by a new list on each onCreateView, so after creation it holds exactly
	 * nine entries.
	 */
	private static ArrayList<Wallpaper> mWallPaperList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_wallpapers, null);
		
		mListView = (ListView)v.findViewById(R.id.listViewWallPapers);		
		
		mWallPaperList = new ArrayList<Wallpaper>();
		
		// i runs from 0 to 8 but the names use i+1, e.g. i=0 gives a URL ending in "1.jpg" and the
		// name "1.jpg".
		for (int i = 0; i < 9; i++)
		{
			Wallpaper paper = new Wallpaper(THUMBNAILS_URL + Integer.toString(i+1) + ".jpg", Integer.toString(i+1) + ".jpg");
			// Each wallpaper gets its own new DownloadableBitmap, so no two rows share a bitmap
			// holder.
			paper.setDownloadableBitmap(new DownloadableBitmap());
			mWallPaperList.add(paper);
		}
		
		mWallpapersAdapter = new WallpapersAdapter(getActivity(), mWallPaperList); 
		
		mListView.setAdapter(mWallpapersAdapter);
		
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Intent intent = new Intent(getActivity(), WallpaperActivity.class);
				// Sends position+1 as a string to match the 1-based file numbers, e.g. the first
				// row (position 0) sends "1".
				intent.putExtra(Constants.EXTRA_KEY_IMAGE_URL_WALLPAPERS,
						Integer.toString(position+1));
				startActivity(intent);
				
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
		mTracker.activityStart(getActivity());

		mTracker.set(Fields.SCREEN_NAME, getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
	}

	/**
	 * Loads an image from network and returns it
	 */
	private Bitmap downloadImage(String fileurl) {

		// Stays null and is returned as null when an IOException occurs; the exception is only
		// printed.
		Bitmap bitmap = null;
		URL myfileurl = null;
		try {
			myfileurl = new URL(fileurl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) myfileurl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			int length = conn.getContentLength();
			int[] ints = new int[length];
			byte[] bytes = new byte[length];
			InputStream inputStream = conn.getInputStream();

			Options options = new Options();
			// Decodes straight from the connection's stream with default Options; BitmapFactory
			// returns null if the data can't be decoded.
			bitmap = BitmapFactory.decodeStream(inputStream, null, options);

		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

}
