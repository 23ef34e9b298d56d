/*
 * Checks the labels TimeDurationWithOffset gives for each requested key in Paris time with the US
 * locale, under both the 12-hour and the 24-hour system setting.
 */
package com.renrovo.pocket.extensions;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TimeDurationWithOffsetTest {

    /**
     * The defaults are saved when each test instance is made and restored after each test, because
     * the zone and locale set here are process-wide.
     */
    private final DateTimeZone zone = DateTimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    @Before
    public void inParis() {
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Paris"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void restore() {
        DateTimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    private static void setHourFormat(String format) {
        // The TIME_12_24 system setting chooses whether labels use the 12-hour or the 24-hour
        // format.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, format);
    }

    @Test
    public void labelsFollowTheRequestedKeyAndTheHourSetting() {
        // 12:00 to 14:05 UTC is 14:00 to 16:05 in Paris summer time (UTC+2), so the end shows
        // 16:05. Keys match regardless of case, and a same-day end has an empty offset. An unknown
        // key gives the time, a space and that empty offset.
        TimeDurationWithOffset sameDay = TimeDurationWithOffset.from(new TimeDuration("2026-06-10T12:00:00Z", "2026-06-10T14:05:00Z"));
        setHourFormat("24");
        assertEquals("16:05", sameDay.getLabelBasedOnRequested("timeDuration"));
        assertEquals("", sameDay.getLabelBasedOnRequested("TIMEDURATIONOFFSET"));
        assertEquals("6/10/26", sameDay.getLabelBasedOnRequested("timeDurationShortDate"));
        assertEquals("16:05 ", sameDay.getLabelBasedOnRequested("anything"));
        setHourFormat("12");
        assertEquals("4:05 PM", sameDay.getLabelBasedOnRequested("timeDuration"));
    }

    @Test
    public void endOnTheNextLocalDayIsMarkedPlusOne() {
        setHourFormat("24");
        // 22:30 UTC is 00:30 on the next day in Paris, so the end is marked +1; 23:30 UTC on the
        // year's last day is 00:30 on 1 January, so the short date moves into the next year.
        TimeDurationWithOffset nextDay = TimeDurationWithOffset.from(new TimeDuration("2026-06-10T20:00:00Z", "2026-06-10T22:30:00Z"));
        assertEquals("00:30 +1", nextDay.getLabelBasedOnRequested("other"));
        TimeDurationWithOffset nextYear = TimeDurationWithOffset.from("2026-12-31T23:30:00Z");
        assertEquals("+1", nextYear.getLabelBasedOnRequested("timeDurationOffset"));
        assertEquals("1/1/27", nextYear.getLabelBasedOnRequested("timeDurationShortDate"));
    }
}
