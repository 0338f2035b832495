/*
 * Stand-in for the ad service's interstitial: every load is filled, reported on the main looper to
 * the listener set by then, and showing it logs that it was shown.
 */
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
	private final String mAdUnitId;
	private AdListener mListener;

	public InterstitialAd(Activity activity, String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (mListener != null) {
					mListener.onReceiveAd(InterstitialAd.this);
				}
			}
		});
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void show() {
		Log.i("InterstitialAd", "interstitial shown for " + mAdUnitId);
	}
}
