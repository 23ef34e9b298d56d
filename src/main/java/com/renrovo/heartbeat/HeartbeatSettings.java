/*
 * Holds the video metadata map together with AdditionalData; both references are final, but the
 * map itself stays mutable.
 */
package com.renrovo.heartbeat;

import java.util.HashMap;

public class HeartbeatSettings {

        public final HashMap<String, String> videoMetaData;
        public final AdditionalData additionalData;

        public HeartbeatSettings(HashMap<String, String> videoMetaData, AdditionalData additionalData) {
            this.videoMetaData = videoMetaData;
            this.additionalData = additionalData;
        }
}
