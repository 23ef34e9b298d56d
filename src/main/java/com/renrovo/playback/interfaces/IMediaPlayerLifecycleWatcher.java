package com.renrovo.playback.interfaces;

public interface IMediaPlayerLifecycleWatcher {
	void mediaPlayerCreated(IMediaPlayer mediaPlayer);
}
