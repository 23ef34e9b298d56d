/*
 * Runs DivaExecutor on items parsed from JSON and follows its broadcast to the PlayerActivity
 * intent that is started. It then checks the StartingConfiguration carried in that intent. It also
 * covers when premium items may open, and checks that the configuration comes back whole from a
 * Parcel.
 */
package com.renrovo.pocket.executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.google.gson.Gson;
import com.renrovo.diva.bridge.Bridge;
import com.renrovo.diva.bridge.StartingConfiguration;
import com.renrovo.tdmf.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import renrovo.diva.android.presentation.PlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class DivaExecutorTest {

    /**
     * Diva extension JSON with MatchMode filled in by String.format; TrackingParameters is a
     * single object here, yet assertConfiguration reads it as the first entry of a list.
     */
    private static final String DIVA = "{\"VideoID\":\"V1\",\"Url\":\"https://video.example.com/v1\",\"C1\":\"sport\","
            + "\"MatchMode\":%s,\"TrackingParameters\":{\"Type\":\"ga\",\"Parameters\":{\"Competition\":\"league\"}}}";

    private final Application application = RuntimeEnvironment.getApplication();

    /** Executes the item and follows the broadcast; null when no player is started. */
    private StartingConfiguration open(String behaviors, String divaExtension) {
        // The Diva value is pasted in as raw JSON: a quoted string gives Item a String extension,
        // and an object gives it a Map.
        String json = "{\"Behaviors\":[" + behaviors + "],\"Extensions\":{\"Diva\":" + divaExtension + "}}";
        new DivaExecutor(application).execute(new Gson().fromJson(json, Item.class), "");
        // The executor's broadcast reaches BridgeReceiver, which starts the player, only once the
        // main looper runs.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(application).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        return started.getParcelableExtra(Bridge.EXTRA_CONFIGURATION);
    }

    private static void assertConfiguration(StartingConfiguration configuration) {
        assertEquals("V1", configuration.getVideoID());
        assertEquals("https://video.example.com/v1", configuration.getUrl());
        assertEquals("sport", configuration.getC(1));
        assertTrue(configuration.isMatchMode());
        assertEquals("ga", configuration.getTrackingParameters().get(0).Type);
        assertEquals(Collections.singletonMap("Competition", "league"), configuration.getTrackingParameters().get(0).Parameters);
    }

    @Test
    public void divaExtensionAsJsonTextOrAsMapStartsThePlayer() {
        // toJson of a String gives a quoted, escaped JSON string, so the first item holds JSON
        // text with MatchMode true; the second passes an object whose MatchMode is the string
        // "TRUE", which must also read as true.
        String text = new Gson().toJson(String.format(DIVA, "true"));
        assertConfiguration(open("\"hasDiva\"", text));
        assertConfiguration(open("\"hasDiva\"", String.format(DIVA, "\"TRUE\"")));
    }

    @Test
    public void premiumItemOpensOnlyWithAStoredToken() {
        String premium = "\"hasDiva\",\"isPremium\"";
        // With no stored token a premium item starts nothing; once the token is committed to
        // AuthExecutor's preferences, the same item opens.
        assertNull(open(premium, String.format(DIVA, "\"true\"")));
        application.getSharedPreferences(AuthExecutor.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(AuthExecutor.TOKEN, "signed-in").commit();
        assertConfiguration(open(premium, String.format(DIVA, "\"true\"")));
    }

    @Test
    public void itemWithoutHasDivaSendsNothing() {
        // isPremium alone does not open the player: without hasDiva nothing is started.
        assertNull(open("\"isPremium\"", String.format(DIVA, "\"true\"")));
    }

    @Test
    public void configurationSurvivesAParcel() {
        StartingConfiguration configuration = new StartingConfiguration.Builder().setVideoID("V1")
                .setUrl("https://video.example.com/v1").setC1("sport").setC5("last").setMatchMode(true)
                .addTrackingParameters("ga", new java.util.HashMap<>(Collections.singletonMap("Competition", "league"))).build();
        // The parcel is rewound to position 0 before CREATOR reads it back; C5 is checked
        // separately because assertConfiguration only covers C1.
        Parcel parcel = Parcel.obtain();
        configuration.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        StartingConfiguration copy = StartingConfiguration.CREATOR.createFromParcel(parcel);
        assertConfiguration(copy);
        assertEquals("last", copy.getC(5));
    }
}
