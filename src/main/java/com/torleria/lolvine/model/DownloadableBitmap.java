package com.torleria.lolvine.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the bitmap of a URL once, off the main thread, keeps it and puts it into the ImageView
 * last given. A failed load leaves the ImageView's placeholder.
 */
public class DownloadableBitmap {
	private Bitmap mBitmap;
	private boolean mLoading = false;
	private ImageView mImageView;

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public synchronized void display(final String url, ImageView imageView) {
		mImageView = imageView;
		imageView.setTag(this);
		if (mBitmap != null) {
			imageView.setImageBitmap(mBitmap);
		} else if (!mLoading) {
			mLoading = true;
			new Thread(new Runnable() {
				public void run() {
					loaded(download(url));
				}
			}).start();
		}
	}

	private synchronized void loaded(final Bitmap bitmap) {
		mBitmap = bitmap;
		final ImageView view = mImageView;
		if (bitmap != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					// A recycled row may show another item by now.
					if (view.getTag() == DownloadableBitmap.this) {
						view.setImageBitmap(bitmap);
					}
				}
			});
		}
	}

	private static Bitmap download(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e("DownloadableBitmap", "Cannot load " + url + ": " + e);
			return null;
		}
	}
}
