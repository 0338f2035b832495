package com.torleria.lolvine.model;

/**
 * A wallpaper of the list: its image URL, its name and the bitmap that loads it.
 */
public class Wallpaper {
	private String url;
	private String name;
	private DownloadableBitmap downloadableBitmap;

	public Wallpaper(String url, String name) {
		this.url = url;
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public DownloadableBitmap getDownloadableBitmap() {
		return downloadableBitmap;
	}

	public void setDownloadableBitmap(DownloadableBitmap downloadableBitmap) {
		this.downloadableBitmap = downloadableBitmap;
	}
}
