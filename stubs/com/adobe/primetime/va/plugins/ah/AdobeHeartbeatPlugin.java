/*
 * Stand-in for Adobe's video heartbeat library (com.adobe.primetime, on no registry here).
 * It sends nothing anywhere; tracked calls are logged under the tag "Heartbeat".
 */
package com.adobe.primetime.va.plugins.ah;

import android.util.Log;

import com.adobe.primetime.core.plugin.IPlugin;
import com.adobe.primetime.va.Heartbeat;

public class AdobeHeartbeatPlugin implements IPlugin {

	public AdobeHeartbeatPlugin(AdobeHeartbeatPluginDelegate delegate) {
	}

	public void configure(AdobeHeartbeatPluginConfig config) {
		Log.i(Heartbeat.LOG_TAG, "configure server=" + config.trackingServer + " publisher=" + config.publisher
				+ " ovp=" + config.ovp + " sdk=" + config.sdk);
	}
}
