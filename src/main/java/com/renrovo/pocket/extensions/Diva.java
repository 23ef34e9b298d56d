/*
 * Holds an item's Diva extension values as a Serializable bean: a video ID, a URL, two deeplinks,
 * five C fields, a match-mode flag and tracking parameters. It is filled either by Gson from JSON,
 * whose keys must match the capitalised field names, or by from(Map), which reads the same keys by
 * hand. DivaExecutor copies these values into a StartingConfiguration.
 */
package com.renrovo.pocket.extensions;

import com.renrovo.pocket.extensions.datatypes.TrackingParameters;

import java.io.Serializable;
import java.util.Map;

public class Diva implements Serializable {
    public static final String DIVA_EXTENSION = "Diva";
    public static final Diva empty = new Diva();

    /**
     * Strings start as "", so a Diva made by the public constructor, or by Gson from JSON that
     * omits a key (Gson uses the no-argument constructor), yields empty text rather than null.
     */
    private String VideoID = "";
    private String Url = "";
    private String RelativeDeeplink = "";
    private String AbsoluteDeeplink = "";
    private String C1 = "";
    private String C2 = "";
    private String C3 = "";
    private String C4 = "";
    private String C5 = "";
    private boolean MatchMode;
    // Field name matches the JSON key read by Gson
    private TrackingParameters TrackingParameters;
    
    public Diva() {
    }

    /**
     * Any missing string key leaves its field null, replacing the "" default. Values must already
     * be Strings, because any other type makes the cast throw ClassCastException.
     */
    private Diva(Map inputMap){
        VideoID = (String)inputMap.get("VideoID");
        Url = (String)inputMap.get("Url");
        RelativeDeeplink = (String)inputMap.get("RelativeDeeplink");
        AbsoluteDeeplink = (String)inputMap.get("AbsoluteDeeplink");
        C1 = (String)inputMap.get("C1");
        C2 = (String)inputMap.get("C2");
        C3 = (String)inputMap.get("C3");
        C4 = (String)inputMap.get("C4");
        C5 = (String)inputMap.get("C5");
        // MatchMode is expected as text: "true" in any case gives true, while any other text or an
        // absent key gives false.
        String matchModeAsString = (String)inputMap.get("MatchMode");
        MatchMode = Boolean.parseBoolean(matchModeAsString);
        // The map must hold a TrackingParameters map, because TrackingParameters.from reads keys
        // from it directly.
        TrackingParameters = com.renrovo.pocket.extensions.datatypes.TrackingParameters.from((Map)inputMap.get("TrackingParameters"));
    }

    public String getVideoID() {
        return VideoID;
    }

    public void setVideoID(String videoID) {
        VideoID = videoID;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getRelativeDeeplink() {
        return RelativeDeeplink;
    }

    public void setRelativeDeeplink(String relativeDeeplink) {
        RelativeDeeplink = relativeDeeplink;
    }

    public String getAbsoluteDeeplink() {
        return AbsoluteDeeplink;
    }

    public void setAbsoluteDeeplink(String absoluteDeeplink) {
        AbsoluteDeeplink = absoluteDeeplink;
    }

    public String getC1() {
        return C1;
    }

    public void setC1(String c1) {
        C1 = c1;
    }

    public String getC2() {
        return C2;
    }

    public void setC2(String c2) {
        C2 = c2;
    }

    public String getC3() {
        return C3;
    }

    public void setC3(String c3) {
        C3 = c3;
    }

    public String getC4() {
        return C4;
    }

    public void setC4(String c4) {
        C4 = c4;
    }

    public String getC5() {
        return C5;
    }

    public void setC5(String c5) {
        C5 = c5;
    }

    public boolean isMatchMode() {
        return MatchMode;
    }

    public void setMatchMode(boolean matchMode) {
        MatchMode = matchMode;
    }

    public TrackingParameters getTrackingParameters() {
        return TrackingParameters;
    }

    public void setTrackingParameters(TrackingParameters trackingParameters) {
        TrackingParameters = trackingParameters;
    }

    public static Diva from(Map inputMap){
        return new Diva(inputMap);
    }
}
