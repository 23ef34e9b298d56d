package com.renrovo.heartbeat.analytics;

import com.adobe.primetime.va.plugins.videoplayer.QoSInfo;
import com.adobe.primetime.va.plugins.videoplayer.VideoInfo;
import com.adobe.primetime.va.plugins.videoplayer.VideoPlayerPluginDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers the video player plugin from the video metadata, kept current by the player's updates
 * (FPS, serverIP).
 */
public class VideoPlayerPluginDelegateImpl extends VideoPlayerPluginDelegate {

    private final Map<String, String> videoData;

    public VideoPlayerPluginDelegateImpl(Map<String, String> videoMetaData) {
        // A copy, so player updates do not reach the metadata sent with the video load.
        this.videoData = new HashMap<>(videoMetaData);
    }

    public void updateVideoData(String key, String value) {
        videoData.put(key, value);
    }

    @Override
    public VideoInfo getVideoInfo() {
        VideoInfo info = new VideoInfo();
        info.id = valueOf("VideoID");
        info.url = valueOf("Url");
        return info;
    }

    @Override
    public QoSInfo getQoSInfo() {
        QoSInfo info = new QoSInfo();
        try {
            info.fps = Double.parseDouble(valueOf("FPS"));
        } catch (NumberFormatException e) {
            info.fps = 0;
        }
        info.serverIP = valueOf("serverIP");
        return info;
    }

    private String valueOf(String key) {
        String value = videoData.get(key);
        return value == null ? "" : value;
    }
}
