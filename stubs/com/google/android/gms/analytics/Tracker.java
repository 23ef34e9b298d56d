/*
 * Stand-in for Google Analytics' Tracker (play-services-analytics is not served here).
 * send() logs the hit with the tracking id and the current screen name instead of sending it.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private final String trackingId;
	private String screenName = "";

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i(GoogleAnalytics.LOG_TAG, "hit " + trackingId + " screen=" + screenName + " " + hit);
	}
}
