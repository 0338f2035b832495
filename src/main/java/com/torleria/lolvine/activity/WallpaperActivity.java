/*
 * Shows one wallpaper without a title bar and lets the user save it to storage. onCreate takes the
 * wallpaper's number from the intent extra, builds the image URL from it and hands loading to a
 * DownloadableBitmap, which fills the ImageView in the background. A tap on Save calls save(),
 * which asks that same DownloadableBitmap for its bitmap and writes it as IMAGE_PATH/<number>.jpg.
 * The number and the loader are the state the two steps share.
 */
package com.torleria.lolvine.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.solvalor.hotsvine.Constants;
import com.solvalor.hotsvine.R;
import com.torleria.lolvine.fragments.WallpapersFragment;
import com.torleria.lolvine.model.DownloadableBitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the wallpaper whose 1-based number comes in the extra, and saves it under
 * Constants.IMAGE_PATH as "number.jpg".
 */
public class WallpaperActivity extends Activity {
	/**
	 * Kept as a field so save() reads the bitmap that this screen's load produced.
	 */
	private final DownloadableBitmap mWallpaper = new DownloadableBitmap();
	private String mNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_wallpaper);
		mNumber = getIntent().getStringExtra(Constants.EXTRA_KEY_IMAGE_URL_WALLPAPERS);
		mWallpaper.display(WallpapersFragment.THUMBNAILS_URL + mNumber + ".jpg",
				(ImageView) findViewById(R.id.imageViewWallpaper));
		findViewById(R.id.buttonSave).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	private void save() {
		Bitmap bitmap = mWallpaper.getBitmap();
		File file = new File(Constants.IMAGE_PATH, mNumber + ".jpg");
		String message = getString(R.string.wallpaper_not_saved);
		// A tap before the download finishes, or after it failed, finds null and toasts the
		// not-saved text.
		if (bitmap != null) {
			try {
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				try {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
				} finally {
					out.close();
				}
				// Reached only after compress and close returned without throwing, so any failure
				// leaves the not-saved text.
				message = getString(R.string.wallpaper_saved, file.getAbsolutePath());
			} catch (Exception e) {
				Log.e("WallpaperActivity", "Cannot save " + file + ": " + e);
			}
		}
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
}
