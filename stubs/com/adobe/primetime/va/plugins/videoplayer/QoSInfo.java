/*
 * Stand-in for Adobe's video heartbeat library (com.adobe.primetime, on no registry here).
 * It sends nothing anywhere; tracked calls are logged under the tag "Heartbeat".
 */
package com.adobe.primetime.va.plugins.videoplayer;

/**
 * What the player delegate tells of the playback quality.
 */
public class QoSInfo {
	public double fps;
	public String serverIP = "";

	@Override
	public String toString() {
		return "fps=" + fps + " serverIP=" + serverIP;
	}
}
