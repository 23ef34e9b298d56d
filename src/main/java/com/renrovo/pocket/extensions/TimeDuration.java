/*
 * Holds a start and end time as strings and names the parameter keys that pick a label in
 * TimeDurationWithOffset.getLabelBasedOnRequested.
 */
package com.renrovo.pocket.extensions;

import java.io.Serializable;

public class TimeDuration implements Serializable {
    public static final String KEY = "timeDuration";
    public static final String KEY_OFFSET = "timeDurationOffset";
    public static final String KEY_SHORT = "timeDurationShortDate";
    public static final TimeDuration empty = new TimeDuration();
    public String StartTime;
    public String EndTime;

    public TimeDuration() {
        StartTime = "";
        EndTime = "";
    }

    /**
     * Times are stored as given, and TimeDurationWithOffset later parses them with DateTime.parse,
     * so they must be in a form it accepts.
     */
    public TimeDuration(String start, String end) {
        StartTime = start;
        EndTime = end;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * Matches only KEY, ignoring case, so "TIMEDURATION" is related but "timeDurationOffset" is
     * not. The parameter must be non-null.
     */
    public static boolean isRelated(String parameter){
        return parameter.equalsIgnoreCase(TimeDuration.KEY) ||
                parameter.equalsIgnoreCase(TimeDuration.KEY.toLowerCase()) ||
                parameter.equalsIgnoreCase(TimeDuration.KEY.toUpperCase());
    }
}
