package com.renrovo.diva.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrovo.pocket.extensions.datatypes.TrackingParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the player starts with: the video, its deep links, the custom values C1 to C5, the match
 * mode and the tracking parameters.
 */
public class StartingConfiguration implements Parcelable {
    public static final Creator<StartingConfiguration> CREATOR = new Creator<StartingConfiguration>() {
        @Override
        public StartingConfiguration createFromParcel(Parcel in) {
            return new StartingConfiguration(in);
        }

        @Override
        public StartingConfiguration[] newArray(int size) {
            return new StartingConfiguration[size];
        }
    };

    private String videoID = "";
    private String url = "";
    private String relativeDeeplink = "";
    private String absoluteDeeplink = "";
    private final String[] c = {"", "", "", "", ""};
    private boolean matchMode;
    private final ArrayList<TrackingParameters> trackingParameters = new ArrayList<>();

    private StartingConfiguration() {
    }

    private StartingConfiguration(Parcel in) {
        // The read order must mirror writeToParcel.
        videoID = in.readString();
        url = in.readString();
        relativeDeeplink = in.readString();
        absoluteDeeplink = in.readString();
        in.readStringArray(c);
        matchMode = in.readInt() != 0;
        in.readTypedList(trackingParameters, TrackingParameters.CREATOR);
    }

    public String getVideoID() {
        return videoID;
    }

    public String getUrl() {
        return url;
    }

    /**
     * @param index 1 to 5
     */
    public String getC(int index) {
        return c[index - 1];
    }

    public boolean isMatchMode() {
        return matchMode;
    }

    public List<TrackingParameters> getTrackingParameters() {
        return trackingParameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoID);
        dest.writeString(url);
        dest.writeString(relativeDeeplink);
        dest.writeString(absoluteDeeplink);
        dest.writeStringArray(c);
        dest.writeInt(matchMode ? 1 : 0);
        dest.writeTypedList(trackingParameters);
    }

    public static class Builder {
        private final StartingConfiguration configuration = new StartingConfiguration();

        public Builder setVideoID(String videoID) {
            configuration.videoID = videoID;
            return this;
        }

        public Builder setUrl(String url) {
            configuration.url = url;
            return this;
        }

        public Builder setRelativeDeeplink(String relativeDeeplink) {
            configuration.relativeDeeplink = relativeDeeplink;
            return this;
        }

        public Builder setAbsoluteDeeplink(String absoluteDeeplink) {
            configuration.absoluteDeeplink = absoluteDeeplink;
            return this;
        }

        public Builder setC1(String c1) {
            configuration.c[0] = c1;
            return this;
        }

        public Builder setC2(String c2) {
            configuration.c[1] = c2;
            return this;
        }

        public Builder setC3(String c3) {
            configuration.c[2] = c3;
            return this;
        }

        public Builder setC4(String c4) {
            configuration.c[3] = c4;
            return this;
        }

        public Builder setC5(String c5) {
            configuration.c[4] = c5;
            return this;
        }

        public Builder setMatchMode(boolean matchMode) {
            configuration.matchMode = matchMode;
            return this;
        }

        public Builder addTrackingParameters(String type, HashMap<String, String> parameters) {
            configuration.trackingParameters.add(new TrackingParameters(type, parameters));
            return this;
        }

        public StartingConfiguration build() {
            return configuration;
        }
    }
}
