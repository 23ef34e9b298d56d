/*
 * Sets up the Adobe video heartbeat SDK and forwards track events to it. The constructor sets the
 * SDK Config context and user id. It then configures a video player plugin, an Analytics plugin
 * and a Heartbeat plugin from HeartbeatSettings and hands all three to one Heartbeat instance. As
 * a java.util.Observer, update receives HeartbeatTrackData and turns each event into the matching
 * VideoPlayerPlugin track call. Where an event carries extra data, update sets it as Analytics
 * metadata first. destroy tears down the Heartbeat and drops the plugin references.
 */
package com.renrovo.heartbeat.analytics;

import android.content.Context;
import android.util.Log;

import com.adobe.mobile.Config;
import com.adobe.primetime.core.ICallback;
import com.adobe.primetime.core.plugin.IPlugin;
import com.adobe.primetime.va.Heartbeat;
import com.adobe.primetime.va.plugins.aa.AdobeAnalyticsPlugin;
import com.adobe.primetime.va.plugins.aa.AdobeAnalyticsPluginConfig;
import com.adobe.primetime.va.plugins.ah.AdobeHeartbeatPlugin;
import com.adobe.primetime.va.plugins.ah.AdobeHeartbeatPluginConfig;
import com.adobe.primetime.va.plugins.videoplayer.VideoPlayerPlugin;
import com.adobe.primetime.va.plugins.videoplayer.VideoPlayerPluginConfig;
import com.renrovo.heartbeat.HeartbeatSettings;
import com.renrovo.heartbeat.ModuleHeartbeat;
import com.renrovo.heartbeat.analytics.dto.HeartbeatTrackData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class VideoAnalyticsProvider implements Observer {

    /**
     * This is the same delegate object given to the player plugin, so UPDATE_PLAYER_DATA events
     * and updateVideoPlayerData both change data held by that delegate. destroy does not clear it.
     */
    private VideoPlayerPluginDelegateImpl _videoPlayerPluginDelegate;

    /**
     * HeartbeatPlugin in this package emits VIDEO_LOAD, VIDEO_UNLOAD, SESSION_START, PLAY, PAUSE,
     * COMPLETE, the seek and buffer events, ERROR_VIDEO_PLAYER and UPDATE_PLAYER_DATA. update also
     * handles the ad, chapter, bitrate and application-error events.
     */
    public enum HeartbeatTrackEvent {
        VIDEO_UNLOAD,
        VIDEO_LOAD,
        SESSION_START,
        PLAY,
        PAUSE,
        COMPLETE,
        SEEK_START,
        SEEK_COMPLETE,
        BUFFER_START,
        BUFFER_COMPLETE,
        AD_START,
        AD_COMPLETE,
        CHAPTER_START,
        CHAPTER_COMPLETE,
        QOS_BITRATE_CHANGE,
        ERROR_VIDEO_PLAYER,
        ERROR_APPLICATION,
        UPDATE_PLAYER_DATA
    }

    private Heartbeat _heartbeat;
    private AdobeAnalyticsPlugin _aaPlugin;
    private VideoPlayerPlugin _playerPlugin;
    private AdobeHeartbeatPlugin _ahPlugin;

    public VideoAnalyticsProvider(Context ctx, HeartbeatSettings heartbeatSettings) {

        // The application context is passed so that the SDK config does not keep the given,
        // possibly short-lived, context alive.
        Config.setContext(ctx.getApplicationContext());

        // Plugins are added in the order player, Analytics, Heartbeat, each after its own
        // configure call. The list is handed to Heartbeat only at the end.
        List<IPlugin> plugins = new ArrayList<>();

        _videoPlayerPluginDelegate = new VideoPlayerPluginDelegateImpl(heartbeatSettings.videoMetaData);
        _playerPlugin = new VideoPlayerPlugin(_videoPlayerPluginDelegate);
        VideoPlayerPluginConfig playerPluginConfig = new VideoPlayerPluginConfig();
        playerPluginConfig.debugLogging = false;
        _playerPlugin.configure(playerPluginConfig);
        plugins.add(_playerPlugin);

        Config.setUserIdentifier(heartbeatSettings.additionalData.userIdentifier);

        _aaPlugin = new AdobeAnalyticsPlugin(new AdobeAnalyticsPluginDelegateImpl());
        AdobeAnalyticsPluginConfig aaPluginConfig = new AdobeAnalyticsPluginConfig();
        aaPluginConfig.channel = heartbeatSettings.additionalData.channel;
        aaPluginConfig.debugLogging = false;
        _aaPlugin.configure(aaPluginConfig);
        plugins.add(_aaPlugin);

        _ahPlugin = new AdobeHeartbeatPlugin(new AdobeHeartbeatPluginDelegateImpl());
        AdobeHeartbeatPluginConfig ahPluginConfig = new AdobeHeartbeatPluginConfig(heartbeatSettings.additionalData.server, heartbeatSettings.additionalData.publisher);
        ahPluginConfig.ovp = heartbeatSettings.additionalData.ovp;
        ahPluginConfig.sdk = heartbeatSettings.additionalData.sdk;
        ahPluginConfig.debugLogging = false;
        _ahPlugin.configure(ahPluginConfig);
        plugins.add(_ahPlugin);

        // The delegate only logs errors, so SDK errors never reach callers of this class.
        _heartbeat = new Heartbeat(new HeartbeatDelegateImpl(), plugins);
    }

    /**
     * Guarded by _heartbeat, so a second call does nothing. The Heartbeat is destroyed before its
     * plugins are dropped.
     */
    public void destroy() {
        if (_heartbeat != null) {

            _heartbeat.destroy();

            _heartbeat = null;

            _aaPlugin = null;
            _playerPlugin = null;
            _ahPlugin = null;
        }
    }

    @Override
    public void update(Observable o, Object arg) {

        // arg must be a HeartbeatTrackData, and anything else throws ClassCastException. The
        // Observable argument is not inspected.
        HeartbeatTrackData htData = (HeartbeatTrackData) arg;
        HeartbeatTrackEvent playerEvent = htData.getEvent();
        HashMap<String, String> extraData = htData.getExtraData();

        switch (playerEvent) {
            // For example, {key=FPS, value=30} becomes updateVideoData("FPS", "30") on the shared
            // delegate; no track call is made.
            case UPDATE_PLAYER_DATA:
                _videoPlayerPluginDelegate.updateVideoData(extraData.get("key"), extraData.get("value"));
                break;

            case VIDEO_LOAD:
                Log.d(ModuleHeartbeat.LOG_TAG, "Video loaded. (track)");

                // Metadata is set before trackVideoLoad so it is in place when the load is
                // tracked. Without extra data, the load is still tracked.
                if (extraData != null) {
                    //AA
                    _aaPlugin.setVideoMetadata(extraData);
                }
                _playerPlugin.trackVideoLoad();

                break;
            case VIDEO_UNLOAD:
                Log.d(ModuleHeartbeat.LOG_TAG, "Video unloaded. (track)");
                _playerPlugin.trackVideoUnload();

                break;
            case SESSION_START:
                Log.d(ModuleHeartbeat.LOG_TAG, "Session started. (track)");
                _playerPlugin.trackSessionStart();

                break;
            case PLAY:
                Log.d(ModuleHeartbeat.LOG_TAG, "Playback started. (track)");
                _playerPlugin.trackPlay();

                break;
            case PAUSE:
                Log.d(ModuleHeartbeat.LOG_TAG, "Playback paused. (track)");
                _playerPlugin.trackPause();

                break;
            case COMPLETE:
                Log.d(ModuleHeartbeat.LOG_TAG, "Playback completed. (track)");
                // The callback only logs once the SDK reports that completion was tracked; nothing
                // else waits on it.
                ICallback completeCallback = new ICallback() {
                    public Object call(Object data) {
                        Log.d(ModuleHeartbeat.LOG_TAG, "The completion of the content has been tracked.");
                        return null;
                    }
                };
                _playerPlugin.trackComplete(completeCallback);

                break;
            case SEEK_START:
                Log.d(ModuleHeartbeat.LOG_TAG, "Seek started. (track)");

                _playerPlugin.trackSeekStart();

                break;
            case SEEK_COMPLETE:
                Log.d(ModuleHeartbeat.LOG_TAG, "Seek completed. (track)");

                _playerPlugin.trackSeekComplete();

                break;
            case BUFFER_START:
                Log.d(ModuleHeartbeat.LOG_TAG, "Buffer started. (track)");
                _playerPlugin.trackBufferStart();

                break;
            case BUFFER_COMPLETE:
                Log.d(ModuleHeartbeat.LOG_TAG, "Buffer completed. (track)");
                _playerPlugin.trackBufferComplete();

                break;
            case AD_START:
                Log.d(ModuleHeartbeat.LOG_TAG, "Ad started. (track)");
                // Same order as VIDEO_LOAD: ad metadata, when present, is set before the ad start
                // is tracked.
                if (extraData != null) {
                    //AA
                    _aaPlugin.setAdMetadata(extraData);
                }
                _playerPlugin.trackAdStart();

                break;
            case AD_COMPLETE:
                Log.d(ModuleHeartbeat.LOG_TAG, "Ad completed. (track)");
                _playerPlugin.trackAdComplete();

                break;
            case CHAPTER_START:
                Log.d(ModuleHeartbeat.LOG_TAG, "Chapter started. (track)");
                // Chapter metadata, when present, is set before the chapter start is tracked.
                if (extraData != null) {
                    _aaPlugin.setChapterMetadata(extraData);
                }
                _playerPlugin.trackChapterStart();

                break;
            case CHAPTER_COMPLETE:
                Log.d(ModuleHeartbeat.LOG_TAG, "Chapter completed. (track)");
                _playerPlugin.trackChapterComplete();

                break;
            case QOS_BITRATE_CHANGE:
                Log.d(ModuleHeartbeat.LOG_TAG, "Bitrate Change . (track)");
                _playerPlugin.trackBitrateChange();

                break;
            case ERROR_APPLICATION:
                Log.d(ModuleHeartbeat.LOG_TAG, "Error Application. (track)");
                // Both error cases pass the id carried in the track data; HeartbeatPlugin sends
                // streamNotFound for player errors.
                _playerPlugin.trackApplicationError(htData.getErrId());

                break;
            case ERROR_VIDEO_PLAYER:
                Log.d(ModuleHeartbeat.LOG_TAG, "Error Video Player. (track)");

                _playerPlugin.trackVideoPlayerError(htData.getErrId());
                break;

            default:
                // Every current enum constant has a case above, so this branch is reached only by
                // a constant without one. A null event throws at the switch instead.
                Log.d(ModuleHeartbeat.LOG_TAG, "(track) Unhandled player event: " + playerEvent.toString());
                break;
        }
    }

    /**
     * Sets a key/value on the player delegate directly, without the Observable path. It has the
     * same effect as an UPDATE_PLAYER_DATA event.
     */
    public void updateVideoPlayerData(String key, String value) {
        _videoPlayerPluginDelegate.updateVideoData(key, value);
    }
}
