/*
 * Stand-in for Adobe's video heartbeat library (com.adobe.primetime, on no registry here).
 * It sends nothing anywhere; tracked calls are logged under the tag "Heartbeat".
 */
package com.adobe.primetime.va;

import android.util.Log;

import com.adobe.primetime.core.plugin.IPlugin;

import java.util.List;

public class Heartbeat {

	public static final String LOG_TAG = "Heartbeat";
	private final List<IPlugin> plugins;

	public Heartbeat(HeartbeatDelegate delegate, List<IPlugin> plugins) {
		this.plugins = plugins;
	}

	public void destroy() {
		Log.i(LOG_TAG, "destroy, " + plugins.size() + " plugins");
	}
}
