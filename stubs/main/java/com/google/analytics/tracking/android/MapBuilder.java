/* Stand-in for the analytics service's hit builder. */
package com.google.analytics.tracking.android;

import java.util.Collections;
import java.util.Map;

public class MapBuilder {

	public static MapBuilder createAppView() {
		return new MapBuilder();
	}

	public Map<String, String> build() {
		return Collections.singletonMap("&t", "appview");
	}
}
