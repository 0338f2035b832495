/*
 * Adapter for the wallpaper list: each row shows the wallpaper's name and image, and each
 * Wallpaper object carries its own loader.
 */
package com.torleria.lolvine.adapters;

import android.content.Context;

import com.torleria.lolvine.model.DownloadableBitmap;
import com.torleria.lolvine.model.Wallpaper;

import java.util.ArrayList;

/**
 * The wallpapers, each row with its name and image.
 */
public class WallpapersAdapter extends ImageRowAdapter<Wallpaper> {

	public WallpapersAdapter(Context context, ArrayList<Wallpaper> wallpapers) {
		super(context, wallpapers);
	}

	@Override
	String getText(Wallpaper wallpaper) {
		return wallpaper.getName();
	}

	@Override
	String getImageUrl(Wallpaper wallpaper) {
		return wallpaper.getUrl();
	}

	@Override
	DownloadableBitmap getBitmap(int position) {
		// Each Wallpaper needs setDownloadableBitmap called before its row is drawn, because
		// getView calls display on what this returns.
		return getItem(position).getDownloadableBitmap();
	}
}
