/*
 * Exercises SQLiteHelperVideos on Robolectric's database. It stores, reads, updates and deletes
 * videos keyed by id, and decides by title whether a fetched video is new.
 */
package com.torleria.lolvine.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.torleria.lolvine.model.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SQLiteHelperVideosTest {
	/**
	 * Each test gets a new instance in Robolectric's fresh application, so both tests start with
	 * an empty table.
	 */
	private final SQLiteHelperVideos db = new SQLiteHelperVideos(RuntimeEnvironment.getApplication());

	@Test
	public void storesReadsUpdatesAndDeletesVideos() {
		assertNull(db.getLastUpdatedVideo());
		assertEquals(0, db.getAllVideos().size());
		db.insertVideo(new Video("a", "First", "ta"));
		// The second "a" repeats a stored id and is not stored, so the count is 2 and "a" keeps
		// the title First.
		db.insertVideos(Arrays.asList(new Video("b", "Second", "tb"), new Video("a", "Again", "t")));
		assertEquals(2, db.getVideosCount());
		assertEquals("First", db.getVideo("a").getTitle());
		// Rows come back in insertion order: index 0 is a, index 1 is b.
		assertEquals("b", db.getAllVideos().get(1).getId());
		// The most recently inserted video counts as the last updated one.
		assertEquals("b", db.getLastUpdatedVideo().getId());

		// A repeated id leaves the stored row as it was.
		db.insertVideo(new Video("b", "Duplicate", "tx"));
		assertEquals("Second", db.getVideo("b").getTitle());
		// Returns the number of rows changed, here 1, and replaces the thumbnail as well as the
		// title.
		assertEquals(1, db.updateVideo(new Video("b", "Renamed", "tc")));
		assertEquals("tc", db.getVideo("b").getThumbUrl());
		// Deletion matches on the id alone; the title and thumbnail may be null.
		db.deleteVideo(new Video("a", null, null));
		assertEquals(1, db.getVideosCount());
		// With a gone, b is the only row left, and it carries its updated title.
		assertEquals("Renamed", db.getLastUpdatedVideo().getTitle());
	}

	@Test
	public void aVideoIsNewUnlessItsTitleIsTheStoredOnes() {
		Video candidate = new Video("a", "Title", "t");
		// With nothing stored, the candidate is new and comes back as the same object.
		assertSame(candidate, db.getNewVideo(candidate));
		db.insertVideo(new Video("z", "Title", "tz"));
		// An equal title is enough to make the candidate not new, even with a different id.
		assertNull(db.getNewVideo(candidate));
		Video other = new Video("z", "Other title", "tz");
		// A different title makes the video new, even though its id z is stored.
		assertSame(other, db.getNewVideo(other));
	}
}
