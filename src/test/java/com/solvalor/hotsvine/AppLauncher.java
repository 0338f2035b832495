package com.solvalor.hotsvine;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/**
 * Starts the app under Robolectric against the stand-in server and walks through its screens,
 * printing what each shows. Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		System.out.println("stand-in server at " + StandInServer.startForApp());
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		HotsVineMainActivity main = Robolectric.buildActivity(HotsVineMainActivity.class, launch)
				.setup().get();
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.fixed_icon_tabs);
		for (int tab = 0; tab < tabs.getChildCount(); tab++) {
			tabs.getChildAt(tab).performClick();
			Wait.idle();
			System.out.println("\n== tab " + ((TextView) tabs.getChildAt(tab)).getText()
					+ " (shown page " + ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem()
					+ ")");
			if (tab == 0) {
				ListView list = (ListView) main.findViewById(R.id.listViewVideos);
				printRows(list);
				for (int row = 0; row < 2; row++) {
					list.performItemClick(null, row, row);
					Wait.idle();
					AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
					if (dialog != null && dialog.isShowing()) {
						System.out.println("tap on row " + (row + 1) + " asks: "
								+ shadowOf(dialog).getMessage() + " -> Yes");
						dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
						Wait.idle();
					}
				}
			} else if (tab == 1) {
				ListView list = (ListView) main.findViewById(R.id.listViewWallPapers);
				printRows(list);
				list.performItemClick(null, 0, 0);
				Intent open = shadowOf(main).getNextStartedActivity();
				WallpaperActivity screen = Robolectric.buildActivity(WallpaperActivity.class, open)
						.setup().get();
				final ImageView image = (ImageView) screen.findViewById(R.id.imageViewWallpaper);
				Wait.until(() -> image.getDrawable() instanceof BitmapDrawable);
				screen.findViewById(R.id.buttonSave).performClick();
				System.out.println("wallpaper screen: " + ShadowToast.getTextOfLatestToast()
						+ " (file there: " + new File(Constants.IMAGE_PATH, "1.jpg").exists() + ")");
			} else if (tab == 2) {
				ListView list = (ListView) main.findViewById(R.id.listViewNews);
				printRows(list);
				list.performItemClick(null, 0, 0);
				System.out.println("tap on row 1 opens " + shadowOf(main).getNextStartedActivity());
			} else {
				printSettings(main);
				main.findViewById(R.id.linearLayoutWifiState).performClick();
				main.findViewById(R.id.linearLayoutNotificationState).performClick();
				System.out.println("after a tap on each row:");
				printSettings(main);
				main.findViewById(R.id.linearLayoutNotificationState).performClick();
				System.out.println("after another tap on notifications:");
				printSettings(main);
			}
		}

		System.out.println("\n== new-video check");
		Intent service = shadowOf(app).getNextStartedService();
		System.out.println("the main screen started " + service.getComponent().getShortClassName());
		Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
		Wait.idle();
		NotificationManager manager = (NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(manager).getAllNotifications()) {
			System.out.println("notification posted: "
					+ n.extras.getCharSequence(Notification.EXTRA_TITLE));
			Intent tap = shadowOf(n.contentIntent).getSavedIntent();
			SingleVideoViewActivity single = Robolectric.buildActivity(
					SingleVideoViewActivity.class, tap).setup().get();
			Wait.idle();
			System.out.println("its screen shows: "
					+ ((TextView) single.findViewById(R.id.textViewSinglePlayerTitle)).getText());
		}

		System.out.println("\n== what the player, the ads and analytics reported");
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("YouTubePlayer") || item.tag.equals("InterstitialAd")
					|| item.tag.equals("EasyTracker")) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
	}

	private static void printRows(ListView list) throws InterruptedException {
		final List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(list.getAdapter().getView(i, null, list));
		}
		Wait.until(() -> rows.stream().allMatch(row -> imageOf(row) == null
				|| imageOf(row).getDrawable() instanceof BitmapDrawable));
		for (View row : rows) {
			TextView text = (TextView) (row instanceof TextView ? row : row
					.findViewById(R.id.textViewRow));
			System.out.println("row " + (rows.indexOf(row) + 1) + ": " + text.getText()
					+ (imageOf(row) == null ? "" : imageOf(row).getDrawable()
							instanceof BitmapDrawable ? " [image loaded]" : " [placeholder]"));
		}
	}

	private static ImageView imageOf(View row) {
		return (ImageView) row.findViewById(R.id.imageViewRow);
	}

	private static void printSettings(HotsVineMainActivity main) {
		AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
		System.out.println("notifications: "
				+ (main.findViewById(R.id.imageViewNotificationStateOn).getVisibility() == View.VISIBLE
						? "on" : "off") + " (alarm set: "
				+ (shadowOf(alarms).getNextScheduledAlarm() != null) + "), mobile data playback: "
				+ (main.findViewById(R.id.imageViewWifiOn).getVisibility() == View.VISIBLE ? "on"
						: "off"));
	}
}
