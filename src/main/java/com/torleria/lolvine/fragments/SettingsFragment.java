/*
 * Shows two on/off settings, video notifications and mobile-data playback, each as a tappable row
 * whose On/Off icon pair mirrors a boolean held by PreferenceManager. onCreateView binds the views
 * and syncs both icon pairs from the stored values. It then installs one shared click listener
 * that flips the stored value for the tapped row and re-syncs that row. Re-syncing the
 * notification row also calls AlarmManagerController.updateAlarmState, so the alarm follows the
 * preference. onStart reports the screen view to Google Analytics through the tracker created in
 * onCreateView.
 */
package com.torleria.lolvine.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvalor.hotsvine.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.torleria.lolvine.utils.AlarmManagerController;
import com.torleria.lolvine.utils.PreferenceManager;

public class SettingsFragment extends Fragment {

	/**
	 * Created at the start of onCreateView, before any row is synced, and used for every read and
	 * toggle afterwards.
	 */
	PreferenceManager prefManager;
	/**
	 * Each setting has an On and an Off icon; the update methods make one of each pair VISIBLE and
	 * the other GONE.
	 */
	ImageView imageViewNotificationServiceStatusOn,
			imageViewNotificationServiceStatusOff, imageViewWifiOn,
			imageViewWifiOff;
	LinearLayout layoutNotificationState, layoutWifiState;
	private OnClickListener clickListener;
	private EasyTracker mTracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		prefManager = new PreferenceManager(getActivity());

		// Inflated without a parent; the fragment manager attaches the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.fragment_settings, null);

		// Linear Layouts
		layoutNotificationState = (LinearLayout) v
				.findViewById(R.id.linearLayoutNotificationState);
		layoutWifiState = (LinearLayout) v
				.findViewById(R.id.linearLayoutWifiState);

		// ImageViews
		imageViewNotificationServiceStatusOn = (ImageView) v
				.findViewById(R.id.imageViewNotificationStateOn);
		imageViewNotificationServiceStatusOff = (ImageView) v
				.findViewById(R.id.imageViewNotificationStateOff);
		imageViewWifiOn = (ImageView) v.findViewById(R.id.imageViewWifiOn);
		imageViewWifiOff = (ImageView) v.findViewById(R.id.imageViewWifiOff);

		// Initialize settings
		updateNotificationServiceButtons();
		// Both rows are synced from stored values before any listener exists, so the first frame
		// matches the preferences; this also calls updateAlarmState once on each view creation.
		updateWifiStatusButtons();

		// One listener serves both rows and branches on the clicked view's id; any other id does
		// nothing.
		clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.linearLayoutNotificationState) {
					// Stores the negation of the current value, e.g. true becomes false, then
					// redraws the row from what was just stored.
					if (prefManager.getVideoNotificationServiceStatus()) {
						prefManager.setVideoNotificationServiceStatus(false);
					} else {
						prefManager.setVideoNotificationServiceStatus(true);
					}

					updateNotificationServiceButtons();
				} else if (v.getId() == R.id.linearLayoutWifiState) {

					if (prefManager.getMobileDataStatus()) {
						prefManager.setEnableMobileData(false);
					} else {
						prefManager.setEnableMobileData(true);
					}

					updateWifiStatusButtons();
				}
			}
		};

		layoutNotificationState.setOnClickListener(clickListener);
		layoutWifiState.setOnClickListener(clickListener);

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
		// mTracker is assigned in onCreateView, which the fragment lifecycle runs before onStart.
		mTracker.activityStart(getActivity());

		mTracker.set(Fields.SCREEN_NAME, getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
	}

	/**
	 * Updates notification service settings
	 */
	private void updateNotificationServiceButtons() {
		// Reads the stored value instead of taking a parameter, so the icons always show what was
		// saved.
		boolean isActive = prefManager.getVideoNotificationServiceStatus();

		if (isActive) {
			imageViewNotificationServiceStatusOn.setVisibility(View.VISIBLE);
			imageViewNotificationServiceStatusOff.setVisibility(View.GONE);
		} else {
			imageViewNotificationServiceStatusOn.setVisibility(View.GONE);
			imageViewNotificationServiceStatusOff.setVisibility(View.VISIBLE);
		}

		// Update AlarmManager state
		AlarmManagerController.updateAlarmState(getActivity());
	}

	/**
	 * Updates watch over wifi settings
	 */
	private void updateWifiStatusButtons() {

		// Only the icons change here; VideoFragment reads this same flag when a video loads
		// without a network.
		boolean isActive = prefManager.getMobileDataStatus();

		if (isActive) {
			imageViewWifiOn.setVisibility(View.VISIBLE);
			imageViewWifiOff.setVisibility(View.GONE);
		} else {
			imageViewWifiOn.setVisibility(View.GONE);
			imageViewWifiOff.setVisibility(View.VISIBLE);
		}

	}

}
