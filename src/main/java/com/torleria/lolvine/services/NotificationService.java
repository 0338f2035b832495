/*
 * Checks for a new channel video, in the service that AlarmManagerController's alarm targets. When
 * notifications are enabled, onStartCommand runs GetYouTubeUserVideosTask on the calling thread.
 * The task posts a Message holding a Library to responseHandler, and an empty message is queued
 * after it in every case. The Library's first video goes to storeAndNotify. That method asks
 * SQLiteHelperVideos whether the title differs from the stored one, replaces the stored video and
 * posts a notification. The empty message stops the service.
 */
package com.torleria.lolvine.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.solvalor.hotsvine.Constants;
import com.solvalor.hotsvine.R;
import com.torleria.lolvine.activity.SingleVideoViewActivity;
import com.torleria.lolvine.db.SQLiteHelperVideos;
import com.torleria.lolvine.model.Video;
import com.torleria.lolvine.utils.GetYouTubeUserVideosTask;
import com.torleria.lolvine.utils.Library;
import com.torleria.lolvine.utils.PreferenceManager;

/**
 * Checks the channel's newest video. A new one replaces the stored video and is notified; the
 * service then stops itself.
 */
public class NotificationService extends Service {
	private static final String CHANNEL_ID = "new_videos";
	/**
	 * A single fixed id, so a newer notification replaces the previous one instead of stacking.
	 */
	private static final int NOTIFICATION_ID = 1;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Created on the thread running onStartCommand, which is the service's main thread, so
		// messages are handled there in the order they were sent.
		Handler responseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Library lib = (Library) msg.getData().get(GetYouTubeUserVideosTask.LIBRARY);
				// Only the empty message carries no Library, so reaching this branch means any
				// reply was already handled.
				if (lib == null) {
					stopSelf();
				} else if (!lib.getVideos().isEmpty()) {
					storeAndNotify(lib.getVideos().get(0));
				}
			}
		};
		if (new PreferenceManager(this).getVideoNotificationServiceStatus()) {
			new GetYouTubeUserVideosTask(responseHandler, Constants.CHANNEL_USERNAME,
					getApplicationContext(), Constants.NOTIFICATION_CONTROL_VIDEO_COUNT).run();
		}
		// Queued after the task's reply, so the service stops once that is handled.
		responseHandler.sendEmptyMessage(0);
		return START_NOT_STICKY;
	}

	private void storeAndNotify(Video candidate) {
		SQLiteHelperVideos db = new SQLiteHelperVideos(this);
		// Null when the candidate's title matches the stored video's title, in which case nothing
		// changes.
		Video newVideo = db.getNewVideo(candidate);
		if (newVideo == null) {
			return;
		}
		// Deleting the previous row before inserting keeps a single stored video, which
		// getLastUpdatedVideo returns.
		Video old = db.getLastUpdatedVideo();
		if (old != null) {
			db.deleteVideo(old);
		}
		db.insertVideo(newVideo);

		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
		// The intent carries no video. SingleVideoViewActivity shows the stored video, which is
		// the one just inserted.
		PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this,
				SingleVideoViewActivity.class), PendingIntent.FLAG_IMMUTABLE);
		manager.notify(NOTIFICATION_ID, new Notification.Builder(this, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_launcher).setContentTitle(newVideo.getTitle())
				.setContentText(getString(R.string.app_name)).setContentIntent(open)
				.setAutoCancel(true).build());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
