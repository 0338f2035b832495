package com.torleria.lolvine.utils;

import com.torleria.lolvine.model.Video;

import java.io.Serializable;
import java.util.List;

/**
 * The videos of one feed fetch, handed on in a Message under the key "Library".
 */
public class Library implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<Video> videos;

	public Library(List<Video> videos) {
		this.videos = videos;
	}

	public List<Video> getVideos() {
		return videos;
	}
}
