/*
 * Parses start and end time strings, converts the end to a display time zone, and formats labels
 * from it: a clock time, a short date and a day offset such as +1. The offset compares the start's
 * calendar day with the end's local calendar day, so it shows when the displayed end falls on
 * another day. Everything is computed once in the constructor, and getLabelBasedOnRequested picks
 * the label by TimeDuration key.
 */
package com.renrovo.pocket.extensions;

import android.support.annotation.NonNull;
import android.text.format.DateFormat;

import com.renrovo.pocket.App;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class TimeDurationWithOffset {

    private final DateTime utcStartDateTime;
    private final DateTime utcEndDateTime;
    private final DateTime localEndDateTime;
    private final int offsetInDays;

    /**
     * Uses the one string as both start and end, so only the zone conversion can make the days
     * differ. For example, 23:30 at a zero offset shown in a zone two hours ahead lands a day
     * later, giving offset -1 and text "+1".
     */
    public TimeDurationWithOffset(String utcTimeAsString){
        this(utcTimeAsString, utcTimeAsString, DateTimeZone.getDefault());
    }

    public TimeDurationWithOffset(TimeDuration timeDuration){
        this(timeDuration.StartTime, timeDuration.EndTime, DateTimeZone.getDefault());
    }

    /**
     * @param forcedTimeZone the time zone the end time is converted to for display.
     */
    public TimeDurationWithOffset(String utcStartTimeAsString, String utcEndTimeAsString, DateTimeZone forcedTimeZone){
        utcStartDateTime = fromString(utcStartTimeAsString);
        utcEndDateTime = fromString(utcEndTimeAsString);
        localEndDateTime = utcEndDateTime.toDateTime(forcedTimeZone);
        // Must come last, because getOffsetInDays reads utcStartDateTime and localEndDateTime.
        offsetInDays = getOffsetInDays();
    }

    protected DateTime fromString(String utcTimeAsString){
        return DateTime.parse(utcTimeAsString);
    }

    protected DateTime getLocalTime(){
        return localEndDateTime;
    }

    protected int getOffsetInDays(){
        return subtract(utcStartDateTime, localEndDateTime);
    }

    private int subtract(DateTime first, DateTime second){
        // Compares calendar days, each in its own zone. For example, start on day 100 and end on
        // day 101 gives -1, and so do December 31 and January 1.
        return Days.daysBetween(second.toLocalDate(), first.toLocalDate()).getDays();
    }

    /**
     * Uses HH:mm when the device is set to 24-hour time, and h:mm with AM/PM otherwise, for
     * example 3:05 PM.
     */
    public String getLocalTimeText(){
        DateTimeFormatter format;
        if(DateFormat.is24HourFormat(App.getInstance())){
            format = ISODateTimeFormat.hourMinute();
        }
        else{
            format = DateTimeFormat.forPattern("h:mm aa");
        }
        return localEndDateTime.toString(format);
    }

    private String getLocalDateText(){
        DateTimeFormatter format = DateTimeFormat.shortDate();
        return localEndDateTime.toString(format);
    }

    /**
     * The sign is flipped: an offsetInDays of -1 (end one day later) gives "+1", 2 gives "-2", and
     * 0 gives an empty string.
     */
    public String getOffsetText(){
        String offsetText = "";
        if(offsetInDays > 0){
            offsetText = String.format("-%d", Math.abs(offsetInDays));
        }
        else if(offsetInDays < 0){
            offsetText = String.format("+%d", Math.abs(offsetInDays));
        }
        return offsetText;
    }

    private String getLocalTimeWithOffset(){
        // With no offset the result keeps a trailing space, as in "15:05 ".
        return String.format("%s %s", getLocalTimeText(), getOffsetText());
    }

    @NonNull
    public static TimeDurationWithOffset from(@NonNull Object constructionParameter){
        // Any argument other than a TimeDuration must be a String, or the cast throws
        // ClassCastException.
        return constructionParameter instanceof TimeDuration ?
                new TimeDurationWithOffset((TimeDuration)constructionParameter) :
                new TimeDurationWithOffset((String)constructionParameter);
    }

    @NonNull
    public String getLabelBasedOnRequested(String parameter){
        // A parameter that matches none of the three keys gets the time-with-offset label.
        String returnValue = getLocalTimeWithOffset();
        if(isEqual(parameter, TimeDuration.KEY)){
            returnValue = getLocalTimeText();
        }
        else if(isEqual(parameter, TimeDuration.KEY_OFFSET)){
            returnValue = getOffsetText();
        }
        else if(isEqual(parameter, TimeDuration.KEY_SHORT)){
            returnValue = getLocalDateText();
        }
        return returnValue;
    }

    private boolean isEqual(String parameter, String key){
        // The parameter must be non-null.
        return parameter.equalsIgnoreCase(key);
    }
}
