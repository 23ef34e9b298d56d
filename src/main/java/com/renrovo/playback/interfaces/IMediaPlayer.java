package com.renrovo.playback.interfaces;

import com.renrovo.diva.reactive.ISubject;
import com.renrovo.playback.PlayerInfo;

public interface IMediaPlayer {
	ISubject<PlayerInfo> getStatusSubject();
}
