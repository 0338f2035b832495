package com.torleria.lolvine.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.torleria.lolvine.model.Video;

import java.util.ArrayList;
import java.util.List;

public class SQLiteHelperVideos extends SQLiteOpenHelper {
	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "videosdb";

	// Videos table name
	private static final String TABLE_VIDEOS = "videostb";

	// Videos Table Columns names
	private static final String KEY_VIDEO_ID = "id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_THUMB_URL = "thumb_url";
	private Context mContext;

	public SQLiteHelperVideos(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is the primary key, so a second row with the same id cannot be stored.
		String CREATE_VIDEOS_TABLE = "CREATE TABLE " + TABLE_VIDEOS + "("
				+ KEY_VIDEO_ID + " TEXT PRIMARY KEY," + KEY_TITLE + " TEXT,"
				+ KEY_THUMB_URL + " TEXT" + ")";
		db.execSQL(CREATE_VIDEOS_TABLE);

	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_VIDEOS);

		// Create tables again
		onCreate(db);
	}

	/**
	 * All CRUD(Create, Read, Update, Delete) Operations
	 */

	// Adding new video
	public void insertVideo(Video video) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_VIDEO_ID, video.getId()); // video id
		values.put(KEY_TITLE, video.getTitle()); // video title
		values.put(KEY_THUMB_URL, video.getThumbUrl()); // video thumb
														// url

		// Inserting Row
		try {
			// For a duplicate id, insert returns -1 instead of throwing, and the existing row is
			// kept.
			db.insert(TABLE_VIDEOS, null, values);
		} catch (Exception e) {
			Log.e("LOLVINEDBINSERT", e.getMessage());
		} finally {
			db.close(); // Closing database connection
		}
	}

	public void insertVideos(List<Video> videos) {
		SQLiteDatabase db = this.getWritableDatabase();
		// There is no transaction here, so each row commits on its own and a duplicate id skips
		// only that row.
		for (int i = 0; i < videos.size(); i++) {
			ContentValues values = new ContentValues();
			values.put(KEY_VIDEO_ID, videos.get(i).getId()); // video id
			values.put(KEY_TITLE, videos.get(i).getTitle()); // video title
			values.put(KEY_THUMB_URL, videos.get(i).getThumbUrl()); // video
																	// thumb
																	// url

			db.insert(TABLE_VIDEOS, null, values);
		}
		db.close();
	}

	// Getting single video
	Video getVideo(String id) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_VIDEOS, new String[] { KEY_VIDEO_ID,
				KEY_TITLE, KEY_THUMB_URL }, KEY_VIDEO_ID + "=?",
				new String[] { id }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();

		// This assumes a row with this id exists; on an empty cursor getString throws.
		Video video = new Video(cursor.getString(0), cursor.getString(1),
				cursor.getString(2));
		cursor.close();
		db.close();
		// return video
		return video;
	}

	// Getting All Videos
	public List<Video> getAllVideos() {
		List<Video> videoList = new ArrayList<Video>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_VIDEOS;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Video video = new Video(cursor.getString(0),
						cursor.getString(1), cursor.getString(2));
				// Adding video to list
				videoList.add(video);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		// return video list
		return videoList;
	}

	public Video getLastUpdatedVideo() {
		Video video = null;
		// The row stored last comes first. The method returns null when the table is empty.
		String selectQuery = "SELECT * FROM " + TABLE_VIDEOS + " ORDER BY rowid DESC LIMIT 1";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			video = new Video(cursor.getString(0), cursor.getString(1),
					cursor.getString(2));
		}
		cursor.close();
		db.close();
		return video;
	}

	// Updating single video
	public int updateVideo(Video video) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, video.getTitle());
		values.put(KEY_THUMB_URL, video.getThumbUrl());

		// updating row
		int rows = db.update(TABLE_VIDEOS, values, KEY_VIDEO_ID + " = ?",
				new String[] { video.getId() });
		db.close();
		return rows;
	}

	// Deleting single video
	public void deleteVideo(Video video) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_VIDEOS, KEY_VIDEO_ID + " = ?",
				new String[] { video.getId() });
		db.close();
	}

	// Getting videos Count
	public int getVideosCount() {
		// The count is taken from a cursor over all rows rather than from COUNT(*).
		String countQuery = "SELECT  * FROM " + TABLE_VIDEOS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

	// compare candidate video with video on local database
	public Video getNewVideo(Video candidate) {
		Video local = getLastUpdatedVideo(); // local video
		if (local != null) {

			Toast.makeText(
					mContext,
					candidate.getId() + "-" + local.getId()
							+ "--" + candidate.getTitle() + "-"
							+ local.getTitle(), Toast.LENGTH_LONG).show();

			if (local.getTitle().equals(candidate.getTitle())) {
				return null;
			} else {
				return candidate;
			}
		} else
			return candidate;

	}
}
