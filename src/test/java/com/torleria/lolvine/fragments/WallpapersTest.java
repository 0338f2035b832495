package com.torleria.lolvine.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvalor.hotsvine.Constants;
import com.solvalor.hotsvine.HotsVineMainActivity;
import com.solvalor.hotsvine.R;
import com.solvalor.hotsvine.TestApp;
import com.torleria.lolvine.activity.WallpaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {
	private String base;

	@Before
	public void start() throws Exception {
		base = StandInServer.startForApp();
	}

	@Test
	public void listsNineWallpapersAndATapOpensItsScreen() throws Exception {
		HotsVineMainActivity activity = TestApp.showTab(1);
		ListView list = (ListView) activity.findViewById(R.id.listViewWallPapers);
		assertEquals(9, list.getAdapter().getCount());
		// Rows are zero-based while wallpaper names start at 1: position 8 is 9.jpg, and the tap
		// at position 4 passes "5".
		View row = list.getAdapter().getView(8, null, list);
		assertEquals("9.jpg", ((TextView) row.findViewById(R.id.textViewRow)).getText().toString());
		ImageView image = (ImageView) row.findViewById(R.id.imageViewRow);
		TestApp.until(() -> image.getDrawable() instanceof BitmapDrawable);
		assertTrue(image.getDrawable() instanceof BitmapDrawable);

		list.performItemClick(null, 4, 4);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("5", open.getStringExtra(Constants.EXTRA_KEY_IMAGE_URL_WALLPAPERS));
		TestApp.close();
	}

	/**
	 * Waits until a bitmap is set or something is logged under DownloadableBitmap, so a failing
	 * load also ends the wait before save is clicked.
	 */
	private static WallpaperActivity saveWallpaper(String number) throws Exception {
		WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class,
				new Intent().putExtra(Constants.EXTRA_KEY_IMAGE_URL_WALLPAPERS, number)).setup().get();
		ImageView image = (ImageView) activity.findViewById(R.id.imageViewWallpaper);
		TestApp.until(() -> image.getDrawable() instanceof BitmapDrawable
				|| !ShadowLog.getLogsForTag("DownloadableBitmap").isEmpty());
		activity.findViewById(R.id.buttonSave).performClick();
		return activity;
	}

	@Test
	public void theScreenSavesTheChosenWallpaper() throws Exception {
		WallpaperActivity activity = saveWallpaper("3");
		// The expected file name is the number from the extra plus .jpg, under
		// Constants.IMAGE_PATH.
		File saved = new File(Constants.IMAGE_PATH, "3.jpg");
		assertTrue(saved.length() > 0);
		assertEquals(activity.getString(R.string.wallpaper_saved, saved.getAbsolutePath()),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedLoadKeepsThePlaceholderAndSavesNothing() throws Exception {
		WallpapersFragment.THUMBNAILS_URL = base + "/gone?";
		WallpaperActivity activity = saveWallpaper("4");
		ImageView image = (ImageView) activity.findViewById(R.id.imageViewWallpaper);
		assertFalse(image.getDrawable() instanceof BitmapDrawable);
		assertFalse(new File(Constants.IMAGE_PATH, "4.jpg").exists());
		assertEquals(activity.getString(R.string.wallpaper_not_saved),
				ShadowToast.getTextOfLatestToast());
	}
}
