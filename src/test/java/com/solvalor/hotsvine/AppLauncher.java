/*
 * Walks through the app under Robolectric and prints what each screen shows, for a person to read
 * rather than to assert on. start() opens the main activity from the launch intent, then visits
 * the four tabs in order through showTab. showTab taps a tab and prints its list rows after
 * waiting for their images. Along the way start() follows taps into the started activities, saves
 * a wallpaper, toggles settings, runs one NotificationService start and prints the player and ad
 * log lines.
 */
package com.solvalor.hotsvine;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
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
	/**
	 * Set at the top of start() and read by showTab and shown, which therefore work only after it.
	 */
	private HotsVineMainActivity main;

	@Test
	public void start() throws Exception {
		System.out.println("stand-in server at " + StandInServer.startForApp());
		Application app = RuntimeEnvironment.getApplication();
		main = Robolectric.buildActivity(HotsVineMainActivity.class, app.getPackageManager()
				.getLaunchIntentForPackage(app.getPackageName())).setup().get();

		ListView list = showTab(0, R.id.listViewVideos);
		// Taps the first two video rows. When a tap raises a dialog that is showing, its message
		// is printed and the positive button pressed.
		for (int row = 0; row < 2; row++) {
			list.performItemClick(null, row, row);
			TestApp.idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("asks: " + shadowOf(dialog).getMessage() + " -> Yes");
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				TestApp.idle();
			}
		}

		showTab(1, R.id.listViewWallPapers).performItemClick(null, 0, 0);
		// The tap only records the intent; building the activity from that intent runs the screen.
		WallpaperActivity screen = Robolectric.buildActivity(WallpaperActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		ImageView image = (ImageView) screen.findViewById(R.id.imageViewWallpaper);
		// The image loads on a background thread, and Save finds no bitmap before the image
		// arrives.
		TestApp.until(() -> image.getDrawable() instanceof BitmapDrawable);
		screen.findViewById(R.id.buttonSave).performClick();
		System.out.println("wallpaper 1, Save: " + ShadowToast.getTextOfLatestToast());

		showTab(2, R.id.listViewNews).performItemClick(null, 0, 0);
		System.out.println("a tap opens " + shadowOf(main).getNextStartedActivity());

		// The settings tab is passed id 0; showTab prints rows only when it finds a list.
		showTab(3, 0);
		// An entry of 0 prints the starting state without a tap. Each other id is tapped, then the
		// indicators and the alarm state are printed.
		int[] taps = { 0, R.id.linearLayoutWifiState, R.id.linearLayoutNotificationState,
				R.id.linearLayoutNotificationState };
		for (int tap : taps) {
			if (tap != 0) {
				main.findViewById(tap).performClick();
			}
			System.out.println("notifications " + shown(R.id.imageViewNotificationStateOn)
					+ " (alarm set: " + (shadowOf(main.getSystemService(AlarmManager.class))
							.peekNextScheduledAlarm() != null) + "), mobile data playback "
					+ shown(R.id.imageViewWifiOn));
		}

		System.out.println("\n== new-video check");
		// Takes the service start that the app queued and runs one start command on it, with flags
		// 0 and start id 1.
		Robolectric.buildService(NotificationService.class, shadowOf(app).getNextStartedService())
				.create().startCommand(0, 1);
		// Lets the main looper deliver the handler's messages, so storeAndNotify and stopSelf run
		// before the notifications are read.
		TestApp.idle();
		for (Notification n : shadowOf(app.getSystemService(NotificationManager.class))
				.getAllNotifications()) {
			System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE));
			// Opens the notification's target screen the way a tap would, from the intent saved in
			// its PendingIntent.
			SingleVideoViewActivity single = Robolectric.buildActivity(SingleVideoViewActivity.class,
					shadowOf(n.contentIntent).getSavedIntent()).setup().get();
			TestApp.idle();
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

	private String shown(int id) {
		// isShown is true only when the view and all of its ancestors are visible.
		return main.findViewById(id).isShown() ? "on" : "off";
	}

	/** Taps the tab and prints the rows of its list, with their images once loaded. */
	private ListView showTab(int tab, int listId) throws InterruptedException {
		// The tab views are the children of fixed_icon_tabs in tab order.
		TextView tabView = (TextView) ((ViewGroup) main.findViewById(R.id.fixed_icon_tabs))
				.getChildAt(tab);
		tabView.performClick();
		TestApp.idle();
		System.out.println("\n== tab " + tabView.getText());
		ListView list = (ListView) main.findViewById(listId);
		// A null convertView makes getView inflate a new row, while an image row reuses its
		// position's DownloadableBitmap and so reuses that row's load.
		for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			ImageView image = (ImageView) row.findViewById(R.id.imageViewRow);
			if (image != null) {
				TestApp.until(() -> image.getDrawable() instanceof BitmapDrawable);
			}
			// Rows without imageViewRow, such as the news rows, are text views themselves and
			// print their own text.
			System.out.println("row: " + ((TextView) (image == null ? row : row
					.findViewById(R.id.textViewRow))).getText() + (image == null ? ""
					: image.getDrawable() instanceof BitmapDrawable ? " [image]" : " [no image]"));
		}
		return list;
	}
}
