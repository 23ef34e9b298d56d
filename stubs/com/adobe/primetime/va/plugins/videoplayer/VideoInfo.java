/*
 * Stand-in for Adobe's video heartbeat library (com.adobe.primetime, on no registry here).
 * It sends nothing anywhere; tracked calls are logged under the tag "Heartbeat".
 */
package com.adobe.primetime.va.plugins.videoplayer;

/**
 * What the player delegate tells of the video.
 */
public class VideoInfo {
	public String id = "";
	public String url = "";

	@Override
	public String toString() {
		return "id=" + id + " url=" + url;
	}
}
