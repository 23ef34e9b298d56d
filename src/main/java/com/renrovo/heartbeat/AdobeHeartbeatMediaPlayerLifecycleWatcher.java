package com.renrovo.heartbeat;

import android.content.Context;

import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.diva.common.IProductLogger;
import com.renrovo.diva.ioc.IInjector;
import com.renrovo.heartbeat.analytics.VideoAnalyticsProvider;
import com.renrovo.playback.interfaces.IMediaPlayer;
import com.renrovo.playback.interfaces.IMediaPlayerLifecycleWatcher;

/**
 * Tracks each new media player with Adobe Heartbeat until the player is destroyed.
 */
public class AdobeHeartbeatMediaPlayerLifecycleWatcher implements IMediaPlayerLifecycleWatcher {

    @IInjector.Inject
    private Context context;

    @IInjector.Inject
    private HeartbeatSettings heartbeatSettings;

    @IInjector.Inject
    private ILifeCycleManager lifeCycleManager;

    @IInjector.Inject
    private IProductLogger logger;

    @Override
    public void mediaPlayerCreated(IMediaPlayer mediaPlayer) {
        final VideoAnalyticsProvider provider = new VideoAnalyticsProvider(context, heartbeatSettings);
        final HeartbeatPlugin plugin = new HeartbeatPlugin(context, heartbeatSettings.additionalData.jsonConfig,
                heartbeatSettings.additionalData.userIdentifier, lifeCycleManager, logger, heartbeatSettings.videoMetaData);
        plugin.addObserver(provider);
        plugin.setMediaPlayer(mediaPlayer);
        // Added after the plugin's own listener, so the plugin has sent the video unload when this
        // runs.
        lifeCycleManager.addListener(new ILifeCycleManager.ILifeCycleListener() {
            @Override
            public void onStatusChanged(ILifeCycleManager.State oldState, ILifeCycleManager.State state) {
                if (state == ILifeCycleManager.State.Destroyed) {
                    plugin.deleteObserver(provider);
                    provider.destroy();
                }
            }
        });
    }
}
