/*
 * Stand-in for Adobe's video heartbeat library (com.adobe.primetime, on no registry here).
 * It sends nothing anywhere; tracked calls are logged under the tag "Heartbeat".
 */
package com.adobe.primetime.va.plugins.videoplayer;

import android.util.Log;

import com.adobe.primetime.core.ICallback;
import com.adobe.primetime.core.plugin.IPlugin;
import com.adobe.primetime.va.Heartbeat;

/**
 * Each tracked call is logged with what the delegate answers at that moment.
 */
public class VideoPlayerPlugin implements IPlugin {

	private final VideoPlayerPluginDelegate delegate;

	public VideoPlayerPlugin(VideoPlayerPluginDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * Empty body, so the config, including debugLogging, is ignored in this stub, unlike Adobe's
	 * plugin, which applies it.
	 */
	public void configure(VideoPlayerPluginConfig config) {
	}

	private void track(String call) {
		Log.i(Heartbeat.LOG_TAG, call + " " + delegate.getVideoInfo() + " " + delegate.getQoSInfo());
	}

	public void trackVideoLoad() {
		track("trackVideoLoad");
	}

	public void trackVideoUnload() {
		track("trackVideoUnload");
	}

	public void trackSessionStart() {
		track("trackSessionStart");
	}

	public void trackPlay() {
		track("trackPlay");
	}

	public void trackPause() {
		track("trackPause");
	}

	public void trackComplete(ICallback callback) {
		track("trackComplete");
		callback.call(null);
	}

	public void trackSeekStart() {
		track("trackSeekStart");
	}

	public void trackSeekComplete() {
		track("trackSeekComplete");
	}

	public void trackBufferStart() {
		track("trackBufferStart");
	}

	public void trackBufferComplete() {
		track("trackBufferComplete");
	}

	public void trackAdStart() {
		track("trackAdStart");
	}

	public void trackAdComplete() {
		track("trackAdComplete");
	}

	public void trackChapterStart() {
		track("trackChapterStart");
	}

	public void trackChapterComplete() {
		track("trackChapterComplete");
	}

	public void trackBitrateChange() {
		track("trackBitrateChange");
	}

	public void trackApplicationError(String errorId) {
		track("trackApplicationError " + errorId);
	}

	public void trackVideoPlayerError(String errorId) {
		track("trackVideoPlayerError " + errorId);
	}
}
