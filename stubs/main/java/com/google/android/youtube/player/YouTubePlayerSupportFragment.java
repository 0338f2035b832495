/* Stand-in for the YouTube Android Player API's support fragment: an empty frame with a player. */
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(getActivity());
	}

	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		StandInPlayer.initialize(this, listener);
	}
}
