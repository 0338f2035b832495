/*
 * Checks that SingleVideoViewActivity shows and plays the video stored in SQLiteHelperVideos and
 * then requests one interstitial. The player and the ad are observed through their log output.
 */
package com.torleria.lolvine.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.solvalor.hotsvine.R;
import com.solvalor.hotsvine.TestApp;
import com.torleria.lolvine.db.SQLiteHelperVideos;
import com.torleria.lolvine.model.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SingleVideoViewActivityTest {

	@Test
	public void showsAndPlaysTheStoredVideoThenAnInterstitial() {
		// The activity is built without extras, so this row is the only source of its title and
		// id.
		new SQLiteHelperVideos(RuntimeEnvironment.getApplication()).insertVideo(new Video("v7",
				"Stored title", "http://127.0.0.1/t.jpg"));
		SingleVideoViewActivity a = Robolectric.buildActivity(SingleVideoViewActivity.class)
				.setup().get();
		// Lets posted work run before the title and logs are checked.
		TestApp.idle();
		assertEquals("Stored title",
				((TextView) a.findViewById(R.id.textViewSinglePlayerTitle)).getText().toString());
		// The first player log line names the stored id.
		assertEquals("playing v7", ShadowLog.getLogsForTag("YouTubePlayer").get(0).msg);
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
