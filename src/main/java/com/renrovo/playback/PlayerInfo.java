package com.renrovo.playback;

/**
 * One status event of the media player: what happened and its value, if any.
 */
public class PlayerInfo {
	public String keyInfo;
	public String valueInfo;

	public PlayerInfo(String keyInfo, String valueInfo) {
		this.keyInfo = keyInfo;
		this.valueInfo = valueInfo;
	}
}
