package com.torleria.lolvine.model;

import java.io.Serializable;

/**
 * One video of the channel's feed; it travels in a Bundle inside a Library.
 */
public class Video implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String thumbUrl;

	public Video(String id, String title, String thumbUrl) {
		this.id = id;
		this.title = title;
		this.thumbUrl = thumbUrl;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}
}
