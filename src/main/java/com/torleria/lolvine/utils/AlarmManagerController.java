/*
 * Turns the hourly new-video check on or off to match the stored notification setting. The setting
 * is read on each call, so the alarm follows whatever value was stored last.
 */
package com.torleria.lolvine.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.torleria.lolvine.services.NotificationService;

public class AlarmManagerController {

	/**
	 * With notifications on, a repeating alarm starts NotificationService; with them off, that
	 * alarm is cancelled.
	 */
	public static void updateAlarmState(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Built the same way on both branches, so cancel matches the PendingIntent an earlier call
		// scheduled; FLAG_UPDATE_CURRENT reuses that PendingIntent rather than making another.
		PendingIntent operation = PendingIntent.getService(context, 0, new Intent(context,
				NotificationService.class), PendingIntent.FLAG_UPDATE_CURRENT
				| PendingIntent.FLAG_IMMUTABLE);
		if (new PreferenceManager(context).getVideoNotificationServiceStatus()) {
			// The first run comes one hour from now, then about hourly; inexact timing lets the
			// system shift runs, and RTC_WAKEUP wakes the device for them.
			alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
					+ AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, operation);
		} else {
			alarmManager.cancel(operation);
		}
	}
}
