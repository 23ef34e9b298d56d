/*
 * Stand-in for the video engine (the player's ExoPlayer module, not part of this project): it
 * plays nothing; whoever drives it pushes the status events a real engine would report into its
 * status subject.
 */
package com.renrovo.diva.android.exoplayer;

import com.renrovo.diva.reactive.ISubject;
import com.renrovo.diva.reactive.Subject;
import com.renrovo.playback.PlayerInfo;
import com.renrovo.playback.interfaces.IMediaPlayer;

public class MediaPlayer implements IMediaPlayer {

	private final ISubject<PlayerInfo> statusSubject = new Subject<>();

	@Override
	public ISubject<PlayerInfo> getStatusSubject() {
		return statusSubject;
	}
}
