package com.solvalor.hotsvine;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torleria.lolvine.activity.SingleVideoViewActivity;
import com.torleria.lolvine.activity.WallpaperActivity;
import com.torleria.lolvine.services.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * Starts the app under Robolectric against the stand-in server, walks through its screens and
 * prints what each shows. The README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	private HotsVineMainActivity main;

	@Test
	public void start() throws Exception {
		System.out.println("stand-in server at " + StandInServer.startForApp());
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		main = Robolectric.buildActivity(HotsVineMainActivity.class, launch).setup().get();
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.fixed_icon_tabs);
		for (int tab = 0; tab < tabs.getChildCount(); tab++) {
			tabs.getChildAt(tab).performClick();
			Wait.idle();
			System.out.println("\n== tab " + ((TextView) tabs.getChildAt(tab)).getText());
			int[] lists = { R.id.listViewVideos, R.id.listViewWallPapers, R.id.listViewNews };
			ListView list = tab < 3 ? printRows(lists[tab]) : null;
			if (tab == 0) {
				for (int row = 0; row < 2; row++) {
					list.performItemClick(null, row, row);
					Wait.idle();
					AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
					if (dialog != null && dialog.isShowing()) {
						System.out.println("asks: " + shadowOf(dialog).getMessage() + " -> Yes");
						dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
						Wait.idle();
					}
				}
			} else if (tab == 1) {
				list.performItemClick(null, 0, 0);
				WallpaperActivity screen = Robolectric.buildActivity(WallpaperActivity.class,
						shadowOf(main).getNextStartedActivity()).setup().get();
				ImageView image = (ImageView) screen.findViewById(R.id.imageViewWallpaper);
				Wait.until(() -> image.getDrawable() instanceof BitmapDrawable);
				screen.findViewById(R.id.buttonSave).performClick();
				System.out.println("wallpaper 1, Save: " + ShadowToast.getTextOfLatestToast());
			} else if (tab == 2) {
				list.performItemClick(null, 0, 0);
				System.out.println("a tap opens " + shadowOf(main).getNextStartedActivity());
			} else {
				printSettings();
				main.findViewById(R.id.linearLayoutWifiState).performClick();
				main.findViewById(R.id.linearLayoutNotificationState).performClick();
				printSettings();
				main.findViewById(R.id.linearLayoutNotificationState).performClick();
				printSettings();
			}
		}

		System.out.println("\n== new-video check");
		Robolectric.buildService(NotificationService.class, shadowOf(app).getNextStartedService())
				.create().startCommand(0, 1);
		Wait.idle();
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		for (Notification n : shadowOf(manager).getAllNotifications()) {
			System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE));
			SingleVideoViewActivity single = Robolectric.buildActivity(SingleVideoViewActivity.class,
					shadowOf(n.contentIntent).getSavedIntent()).setup().get();
			Wait.idle();
			System.out.println("its screen: " + ((TextView) single
					.findViewById(R.id.textViewSinglePlayerTitle)).getText());
		}

		System.out.println("\n== the player and the ads");
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("YouTubePlayer") || item.tag.equals("InterstitialAd")) {
				System.out.println(item.msg);
			}
		}
	}

	private ListView printRows(int id) throws InterruptedException {
		ListView list = (ListView) main.findViewById(id);
		View[] rows = new View[list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = list.getAdapter().getView(i, null, list);
		}
		Wait.until(() -> imagesLoaded(rows) == rows.length || rows[0] instanceof TextView);
		for (View row : rows) {
			System.out.println("row: " + ((TextView) (row instanceof TextView ? row : row
					.findViewById(R.id.textViewRow))).getText());
		}
		if (!(rows[0] instanceof TextView)) {
			System.out.println(imagesLoaded(rows) + " of " + rows.length + " images loaded");
		}
		return list;
	}

	private static int imagesLoaded(View[] rows) {
		int loaded = 0;
		for (View row : rows) {
			View image = row.findViewById(R.id.imageViewRow);
			loaded += image != null && ((ImageView) image).getDrawable() instanceof BitmapDrawable
					? 1 : 0;
		}
		return loaded;
	}

	private void printSettings() {
		System.out.println("notifications "
				+ (main.findViewById(R.id.imageViewNotificationStateOn).isShown() ? "on" : "off")
				+ " (alarm set: " + (shadowOf(main.getSystemService(AlarmManager.class))
						.getNextScheduledAlarm() != null) + "), mobile data playback "
				+ (main.findViewById(R.id.imageViewWifiOn).isShown() ? "on" : "off"));
	}
}
