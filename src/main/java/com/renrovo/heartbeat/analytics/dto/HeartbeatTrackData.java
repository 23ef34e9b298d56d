package com.renrovo.heartbeat.analytics.dto;

import com.renrovo.heartbeat.analytics.VideoAnalyticsProvider;

import java.util.HashMap;

/**
 * One event for VideoAnalyticsProvider, with its extra data or error id when it has one.
 */
public class HeartbeatTrackData {

    private final VideoAnalyticsProvider.HeartbeatTrackEvent event;
    private final HashMap<String, String> extraData;
    private final String errId;

    public HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent event) {
        this(event, null, null);
    }

    public HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent event, HashMap<String, String> extraData) {
        this(event, extraData, null);
    }

    public HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent event, String errId) {
        this(event, null, errId);
    }

    private HeartbeatTrackData(VideoAnalyticsProvider.HeartbeatTrackEvent event, HashMap<String, String> extraData, String errId) {
        this.event = event;
        this.extraData = extraData;
        this.errId = errId;
    }

    public VideoAnalyticsProvider.HeartbeatTrackEvent getEvent() {
        return event;
    }

    public HashMap<String, String> getExtraData() {
        return extraData;
    }

    public String getErrId() {
        return errId;
    }
}
