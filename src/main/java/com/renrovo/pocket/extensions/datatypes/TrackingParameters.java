/*
 * Carries a tracking type and a string-to-string parameter map, built from a Map by from or passed
 * between Android components as a Parcelable. The parcel holds Type as a string and then
 * Parameters as a Serializable. The Parcel constructor reads them back in that same order.
 */
package com.renrovo.pocket.extensions.datatypes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class TrackingParameters implements Parcelable {
    public static final TrackingParameters empty = new TrackingParameters();
    /**
     * Required by Parcelable; Android uses it to rebuild instances from a parcel.
     */
    public static final Creator<TrackingParameters> CREATOR = new Creator<TrackingParameters>() {
        @Override
        public TrackingParameters createFromParcel(Parcel in) {
            return new TrackingParameters(in);
        }

        @Override
        public TrackingParameters[] newArray(int size) {
            return new TrackingParameters[size];
        }
    };

    public String Type;
    public HashMap<String, String> Parameters = new HashMap<>();

    public TrackingParameters(){
        this.Type = "";
        // Replaces the field initializer's map, so a new instance starts with an empty, non-null
        // map.
        this.Parameters = new HashMap<>(0);
    }

    private TrackingParameters(Parcel in) {
        Type = in.readString();
        Parameters = (HashMap<String, String>) in.readSerializable();
    }

    public TrackingParameters(String type, HashMap<String, String> parameters){
        this.Type = type;
        this.Parameters = parameters;
    }

    public String getType() {
        return Type;
    }

    public TrackingParameters setType(String type) {
        this.Type = type;
        return this;
    }

    public HashMap<String, String> getParameters() {
        return Parameters;
    }

    public TrackingParameters setParameters(HashMap<String, String> parameters) {
        this.Parameters = parameters;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Type);
        dest.writeSerializable(Parameters);
    }

    /**
     * Copies the Parameters entries into a new HashMap sized to the input. The input must hold a
     * Parameters map, and a missing Type key leaves Type null.
     */
    public static TrackingParameters from(Map inputMap){
        String type = (String)inputMap.get("Type");
        Map parametersMap = (Map)inputMap.get("Parameters");
        HashMap<String, String> parameters = new HashMap<>(parametersMap.size());
        parameters.putAll(parametersMap);
        return new TrackingParameters(type, parameters);
    }


}
