/*
 * Stand-in for Adobe's video heartbeat library (com.adobe.primetime, on no registry here).
 * It sends nothing anywhere; tracked calls are logged under the tag "Heartbeat".
 */
package com.adobe.primetime.va.plugins.aa;

import android.util.Log;

import com.adobe.primetime.core.plugin.IPlugin;
import com.adobe.primetime.va.Heartbeat;

import java.util.Map;

public class AdobeAnalyticsPlugin implements IPlugin {

	private AdobeAnalyticsPluginConfig config = new AdobeAnalyticsPluginConfig();

	public AdobeAnalyticsPlugin(AdobeAnalyticsPluginDelegate delegate) {
	}

	public void configure(AdobeAnalyticsPluginConfig config) {
		this.config = config;
	}

	public void setVideoMetadata(Map<String, String> metadata) {
		Log.i(Heartbeat.LOG_TAG, "setVideoMetadata channel=" + config.channel + " " + metadata);
	}

	public void setAdMetadata(Map<String, String> metadata) {
		Log.i(Heartbeat.LOG_TAG, "setAdMetadata channel=" + config.channel + " " + metadata);
	}

	public void setChapterMetadata(Map<String, String> metadata) {
		Log.i(Heartbeat.LOG_TAG, "setChapterMetadata channel=" + config.channel + " " + metadata);
	}
}
