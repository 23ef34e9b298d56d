/*
 * Turns media player status events and app lifecycle changes into HeartbeatTrackData notifications
 * for java.util.Observable observers. setMediaPlayer subscribes to the player's status stream. Its
 * onNext maps each keyInfo string to one or more track events, and for serverIP and FPS it
 * forwards the key and value as UPDATE_PLAYER_DATA. The lifecycle listener registered in the
 * constructor drops that subscription and sends VIDEO_UNLOAD when the app reaches Destroyed. Every
 * notification is preceded by setChanged, because Observable.notifyObservers does nothing unless
 * the changed flag is set, and it clears the flag again after each call.
 */
package com.renrovo.heartbeat;

import android.content.Context;
import android.util.Log;

import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.diva.common.IProductLogger;
import com.renrovo.diva.common.LoggingLevel;
import com.renrovo.diva.reactive.IDisposable;
import com.renrovo.diva.reactive.Observables;
import com.renrovo.diva.reactive.Observer;
import com.renrovo.heartbeat.analytics.VideoAnalyticsProvider;
import com.renrovo.heartbeat.analytics.dto.HeartbeatTrackData;
import com.renrovo.playback.PlayerInfo;
import com.renrovo.playback.interfaces.IMediaPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Observers must be added through addObserver before events arrive. Each notification calls them
 * synchronously on the thread that delivered the player event or lifecycle change.
 */
public class HeartbeatPlugin extends Observable{

    private IMediaPlayer player;
    private IDisposable subscriptionEvent;
    private String xmlLocation;
    private String viewerId;
    private Context context;
    private final IProductLogger logger;
    /**
     * True until the first PLAY and never reset, so VIDEO_LOAD with videoMetaData goes out at most
     * once per instance, even after clearSubscription and a new setMediaPlayer.
     */
    private boolean isFirstPlay;
    private HashMap<String, String> videoMetaData;
    /**
     * Holds the latest value seen for the serverIP and FPS keys; a later event with the same key
     * overwrites the earlier value.
     */
    private Map<String, String> mapPluginPlayerInfo;

    public HeartbeatPlugin(Context context, String xmlLocation,
                           String viewerId, ILifeCycleManager lifeCycleManager,
                           IProductLogger logger, HashMap<String, String> videoMetaData) {
        this.xmlLocation = xmlLocation;
        this.viewerId = viewerId;
        this.context = context;
        this.logger = logger;
        this.isFirstPlay = true;
        this.videoMetaData = videoMetaData;
        mapPluginPlayerInfo = new HashMap<>();

        // Background only logs. Destroyed drops the player subscription first and then sends
        // VIDEO_UNLOAD, so no player event can follow the unload. Other states are ignored.
        lifeCycleManager.addListener(new ILifeCycleManager.ILifeCycleListener() {
            @Override
            public void onStatusChanged(ILifeCycleManager.State oldState, ILifeCycleManager.State state) {
                Log.d(ModuleHeartbeat.LOG_TAG, "State: "+state);
                switch (state) {
                    case Background:
                        logger.deliverLog(LoggingLevel.DEBUG, "background", "info", "media_analytics_Plugin");
                        break;
                    case Destroyed:
                        logger.deliverLog(LoggingLevel.DEBUG, "destroy", "info", "media_analytics_Plugin");
                        clearSubscription();
                        endSession();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setMediaPlayer(IMediaPlayer mediaPlayer) {
        // While a player is set, later calls are ignored and the first player keeps the
        // subscription. clearSubscription nulls player, which lets a new player be subscribed.
        if(player==null) {
            this.player = mediaPlayer;
            this.subscriptionEvent = Observables.from(player.getStatusSubject()).subscribe(new Observer<PlayerInfo>() {
                @Override
                public void onNext(PlayerInfo playerInfo) {
                    Log.d(ModuleHeartbeat.LOG_TAG, "PLAYER EVENT: " + playerInfo.keyInfo);
                    // serverIP and FPS are forwarded the same way. For example, keyInfo FPS with
                    // valueInfo 30 becomes the map {key=FPS, value=30}, which
                    // VideoAnalyticsProvider turns into updateVideoData("FPS", "30").
                    if (playerInfo.keyInfo.equals("serverIP")) {
                        HashMap<String, String> mapData = new HashMap<>();
                        mapData.put("key", playerInfo.keyInfo);
                        mapData.put("value", playerInfo.valueInfo);
                        mapPluginPlayerInfo.put(playerInfo.keyInfo, playerInfo.valueInfo);
                        setChanged();
                        notifyObservers(new HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent.UPDATE_PLAYER_DATA, mapData));
                    }
                    if (playerInfo.keyInfo.equals("FPS")) {
                        HashMap<String, String> mapData = new HashMap<>();
                        mapData.put("key", playerInfo.keyInfo);
                        mapData.put("value", playerInfo.valueInfo);
                        mapPluginPlayerInfo.put(playerInfo.keyInfo, playerInfo.valueInfo);
                        setChanged();
                        notifyObservers(new HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent.UPDATE_PLAYER_DATA, mapData));
                    }
                    // VIDEO_LOAD is sent only on the first PLAY; SESSION_START and PLAY are sent
                    // every time. Two PLAY events therefore yield VIDEO_LOAD, SESSION_START, PLAY,
                    // SESSION_START, PLAY.
                    if (playerInfo.keyInfo.equals("PLAY")) {
                        if (isFirstPlay) {
                            isFirstPlay = false;
                            setChanged();
                            notifyObservers(new HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent.VIDEO_LOAD, videoMetaData));
                        }
                        setChanged();
                        notifyObservers(new HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent.SESSION_START));
                        setChanged();
                        notifyObservers(new HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent.PLAY));
                    }

                    if (playerInfo.keyInfo.equals("PAUSE")) {
                        setChanged();
                        notifyObservers(new HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent.PAUSE));
                    }

                    // RESUME is reported as a plain PLAY, without a new SESSION_START.
                    if (playerInfo.keyInfo.equals("RESUME")) {
                        setChanged();
                        notifyObservers(new HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent.PLAY));
                    }

                    if (playerInfo.keyInfo.equals("SEEKSTART")) {
                        setChanged();
                        notifyObservers(new HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent.SEEK_START));
                    }

                    if (playerInfo.keyInfo.equals("SEEKEND")) {
                        setChanged();
                        notifyObservers(new HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent.SEEK_COMPLETE));
                    }

                    // Player errors are reported with the fixed id streamNotFound, whatever
                    // valueInfo the player sent.
                    if (playerInfo.keyInfo.equals("ERROR")) {
                        setChanged();
                        notifyObservers(new HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent.ERROR_VIDEO_PLAYER, "streamNotFound"));
                    }

                    if (playerInfo.keyInfo.equals("ENDPLAY")) {
                        setChanged();
                        notifyObservers(new HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent.COMPLETE));
                    }

                    if (playerInfo.keyInfo.equals("BUFFERSTART")) {
                        setChanged();
                        notifyObservers(new HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent.BUFFER_START));
                    }

                    if (playerInfo.keyInfo.equals("BUFFEREND")) {
                        setChanged();
                        notifyObservers(new HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent.BUFFER_COMPLETE));
                    }
                }
            });
        }
    }

    /**
     * A second call finds both fields null and does nothing. This method sends no event;
     * endSession is called separately for that.
     */
    public void clearSubscription() {
        if(subscriptionEvent!=null) {
            subscriptionEvent.dispose();
            subscriptionEvent = null;
        }
        if(player!=null) {
            player = null;
        }
    }

    /**
     * Sends VIDEO_UNLOAD whether or not a player is subscribed. It neither touches the
     * subscription nor resets isFirstPlay.
     */
    public void endSession() {
        setChanged();
        notifyObservers(new HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent.VIDEO_UNLOAD));
    }
}
