/*
 * Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics is not served here).
 * It sends nothing anywhere: trackers log each hit, and the activity reports are logged too.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

	static final String LOG_TAG = "GoogleAnalytics";
	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	public void reportActivityStart(Activity activity) {
		Log.i(LOG_TAG, "activity start: " + activity.getClass().getSimpleName());
	}

	public void reportActivityStop(Activity activity) {
		Log.i(LOG_TAG, "activity stop: " + activity.getClass().getSimpleName());
	}
}
