/*
 * Checks that TranslatorParser turns XML mappings into a translator that fills a MappedEvent's
 * parameters, dimensions and metrics from an event's data. An unknown event or broken mappings
 * must give empty results.
 */
package com.renrovo.analytics.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.renrovo.analytics.AnalyticsEvent;
import com.renrovo.diva.common.ProductLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TranslatorParserTest {

    /**
     * One PLAY mapping: {Missing} has no key in the event data and {C1} is never set by translate,
     * so both placeholders must come out empty.
     */
    private static final String MAPPINGS = "<mappings><event name=\"PLAY\">"
            + "<param name=\"category\" value=\"video\"/><param name=\"label\" value=\"{VideoID}-{Missing}\"/>"
            + "<dimension index=\"2\" value=\"{C1}\"/><metric index=\"3\" value=\"1\"/></event></mappings>";

    /**
     * Each event carries only VideoID=V1, so "{VideoID}-{Missing}" becomes "V1-" and dimension 2,
     * from {C1}, becomes the empty string.
     */
    private static MappedEvent translate(String mappings, String eventName) {
        ITranslator translator = new TranslatorParser(new ProductLogger()).parse(mappings);
        return translator.translateEvent(new AnalyticsEvent(eventName, Collections.singletonMap("VideoID", "V1")));
    }

    @Test
    public void mappedEventIsFilledFromTheEventData() {
        MappedEvent mapped = translate(MAPPINGS, "PLAY");
        assertEquals("video", mapped.event.get("category"));
        assertEquals("V1-", mapped.event.get("label"));
        assertEquals(Collections.singletonMap(2, ""), mapped.customDimension);
        assertEquals(Collections.singletonMap(3, "1"), mapped.customMetric);
    }

    @Test
    public void unmappedEventIsEmpty() {
        MappedEvent mapped = translate(MAPPINGS, "PAUSE");
        assertTrue(mapped.event.isEmpty() && mapped.customDimension.isEmpty() && mapped.customMetric.isEmpty());
    }

    @Test
    public void emptyOrMalformedMappingsGiveAnEmptyTranslatorAndAnError() {
        // Both the empty string and an unclosed document must give an empty translator and log an
        // error under the tag "tracking". The log is cleared each round, so get(0) is that round's
        // first entry.
        for (String broken : new String[]{"", "<mappings><event name=\"PLAY\">"}) {
            ShadowLog.clear();
            assertTrue(translate(broken, "PLAY").event.isEmpty());
            assertEquals(Log.ERROR, ShadowLog.getLogsForTag("tracking").get(0).type);
        }
    }
}
