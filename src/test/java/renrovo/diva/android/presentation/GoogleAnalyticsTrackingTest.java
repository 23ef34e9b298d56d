/*
 * Checks Google Analytics tracking in three ways. Through a started player, the session and mapped
 * events must become logged hits. A receiver given a configuration URL must download its mappings
 * and start no tracker when the download fails. The module must register only the GA settings
 * entries that have a tracking id.
 */
package renrovo.diva.android.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static renrovo.diva.android.presentation.PlayerTesting.push;
import static renrovo.diva.android.presentation.PlayerTesting.startPlayer;
import static renrovo.diva.android.presentation.PlayerTesting.takeLogs;

import android.app.Activity;
import android.content.Context;

import com.renrovo.analytics.AnalyticsEvent;
import com.renrovo.analytics.AnalyticsEventFeeder;
import com.renrovo.analytics.IAnalyticsEventFeeder;
import com.renrovo.diva.common.IProductLogger;
import com.renrovo.diva.common.ProductLogger;
import com.renrovo.diva.googleAnalytics.GoogleAnalyticsEventReceiver;
import com.renrovo.diva.googleAnalytics.ModuleGoogleAnalytics;
import com.renrovo.diva.googleAnalytics.ModuleGoogleAnalyticsConfig;
import com.renrovo.diva.googleAnalytics.ModuleGoogleAnalyticsSettings;
import com.renrovo.diva.ioc.Injector;
import com.renrovo.path.IPathComposer;
import com.renrovo.path.PathComposer;
import com.renrovo.settings.AnalyticsSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.SettingsProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleAnalyticsTrackingTest {

    /**
     * Prefix of each hit from the bundled configuration, with the page name
     * DivaPlayer-{p.platform}-{p.device} filled in; under Robolectric the device model is
     * "robolectric".
     */
    private static final String HIT = "hit UA-00000000-1 screen=DivaPlayer-android-robolectric ";

    /**
     * A plain created activity serves as both context and activity for receivers built outside the
     * player.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    /**
     * Only p.platform is given, so "Page-{p.platform}" becomes "Page-android".
     */
    private final IPathComposer pathComposer = new PathComposer(Collections.singletonMap("p.platform", "android"));

    @Test
    public void playerSessionAndEventsAreTracked() {
        // setup runs create, start and resume, so starting the session has already logged a
        // screenview hit and the activity start.
        ActivityController<PlayerActivity> player = startPlayer();
        assertEquals(Arrays.asList(HIT + "{type=screenview}", "activity start: PlayerActivity"), takeLogs("GoogleAnalytics"));
        push(player, "PLAY");
        // dimension1=sport comes from C1 and label=V1 from VideoID in the player's video data,
        // through the bundled mappings.
        assertEquals(Collections.singletonList(HIT + "{type=event, dimension1=sport, metric1=1.0, category=video, action=play, label=V1, value=0}"),
                takeLogs("GoogleAnalytics"));
        // Stopping the player closes the feeder session, which logs only the activity stop.
        player.pause().stop();
        assertEquals(Collections.singletonList("activity stop: PlayerActivity"), takeLogs("GoogleAnalytics"));
    }

    private GoogleAnalyticsEventReceiver receiverDownloading(String path) throws Exception {
        // Port 0 lets the system pick a free port; only /gaconfig.xml has a handler, so HttpServer
        // answers any other path with 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gaconfig.xml", exchange -> {
            byte[] body = "<mappings><event name=\"PLAY\"><param name=\"action\" value=\"remote-{VideoID}\"/></event></mappings>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
            GoogleAnalyticsEventReceiver receiver = new GoogleAnalyticsEventReceiver(activity, "Page-{p.platform}", "UA-9",
                    R.raw.gaconfig, url, activity, new ProductLogger(), pathComposer);
            // Called while the server still runs; the assertions that follow expect the mapping
            // fetch to be over before the finally block stops the server.
            receiver.isFinished();
            return receiver;
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void mappingsAreDownloadedFromTheConfigurationUrl() throws Exception {
        GoogleAnalyticsEventReceiver receiver = receiverDownloading("/gaconfig.xml");
        receiver.startSession();
        receiver.trackEvent(new AnalyticsEvent("PLAY", Collections.singletonMap("VideoID", "V1")));
        // Only the downloaded PLAY mapping applies, so action is remote-V1, and category and
        // label, which it does not set, log as null.
        assertEquals(Arrays.asList("hit UA-9 screen=Page-android {type=screenview}", "activity start: Activity",
                "hit UA-9 screen=Page-android {type=event, category=null, action=remote-V1, label=null, value=0}"), takeLogs("GoogleAnalytics"));
    }

    @Test
    public void failedDownloadLeavesNoTracker() throws Exception {
        // The 404 leaves no tracker, so session start, event and session stop must log nothing at
        // all.
        GoogleAnalyticsEventReceiver receiver = receiverDownloading("/missing.xml");
        receiver.startSession();
        receiver.trackEvent(new AnalyticsEvent("PLAY", Collections.singletonMap("VideoID", "V1")));
        receiver.stopSession();
        assertTrue(takeLogs("GoogleAnalytics").isEmpty());
    }

    private static AnalyticsSettings entry(String type, String setting1, String setting2) {
        AnalyticsSettings settings = new AnalyticsSettings();
        settings.type = type;
        settings.setting1 = setting1;
        settings.setting2 = setting2;
        return settings;
    }

    @Test
    public void onlyGaEntriesWithATrackingIdAreRegistered() {
        ISettingsProvider settingsProvider = new SettingsProvider();
        // Type matching ignores case; the "ga" entry with an empty setting1 is rejected with a
        // logged message, and "other" is not GA, so exactly two entries register.
        settingsProvider.pushList(Arrays.asList(entry("GA", "UA-1", "Custom"), entry("ga", "", ""),
                entry("Ga", "UA-2", ""), entry("other", "UA-3", "")));
        Injector injector = new Injector();
        injector.bind(ISettingsProvider.class).toInstance(settingsProvider);
        injector.bind(IProductLogger.class).toInstance(new ProductLogger());
        injector.bind(IAnalyticsEventFeeder.class).toInstance(new AnalyticsEventFeeder());
        injector.bind(IPathComposer.class).toInstance(pathComposer);
        injector.bind(ModuleGoogleAnalyticsConfig.class).toInstance(new ModuleGoogleAnalyticsConfig(R.raw.gaconfig));
        injector.bind(Context.class).toInstance(RuntimeEnvironment.getApplication());
        injector.bind(Activity.class).toInstance(activity);
        injector.getInstance(ModuleGoogleAnalytics.class).init();

        List<ModuleGoogleAnalyticsSettings> registered = settingsProvider.pullList(ModuleGoogleAnalyticsSettings.class);
        assertEquals(2, registered.size());
        // A non-empty setting2 is used as the page name; an empty one falls back to the default,
        // still unexpanded in the registered settings.
        assertEquals("UA-1 Custom", registered.get(0).trackId + " " + registered.get(0).pageViewName);
        assertEquals("UA-2 DivaPlayer-{p.platform}-{p.device}", registered.get(1).trackId + " " + registered.get(1).pageViewName);
        List<String> logs = takeLogs("tracking");
        assertTrue(logs.contains("init tracker GA - UA-1") && logs.contains("init tracker GA - UA-2"));
        // The message names the missing setting and the "tracking" section, which points the
        // reader at the settings file entry that was skipped.
        assertTrue(logs.contains("Settings file: Tracking parameter missing or empty 'setting1'. Tracking provider: GA, configuration section: tracking."));
    }
}
