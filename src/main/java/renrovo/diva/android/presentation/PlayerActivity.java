/*
 * Builds the player's tracking from the starting configuration in its launch intent. onCreate
 * gathers the video data and the raw settings resource. It binds these and the shared services
 * into one Injector and builds the Google Analytics and heartbeat modules from it. Each status
 * update from the media player becomes an analytics event that carries the same video data and
 * goes to the event feeder bound for the modules. Start and stop open and close the feeder's
 * session, resume and pause set the lifecycle state, and destroy releases the subscription and the
 * modules.
 */
package renrovo.diva.android.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrovo.analytics.AnalyticsEvent;
import com.renrovo.analytics.AnalyticsEventFeeder;
import com.renrovo.analytics.IAnalyticsEventFeeder;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.LifeCycleManager;
import com.renrovo.diva.android.exoplayer.MediaPlayer;
import com.renrovo.diva.bridge.Bridge;
import com.renrovo.diva.bridge.StartingConfiguration;
import com.renrovo.diva.common.IProductLogger;
import com.renrovo.diva.common.ProductLogger;
import com.renrovo.diva.common.Streams;
import com.renrovo.diva.googleAnalytics.ModuleGoogleAnalytics;
import com.renrovo.diva.googleAnalytics.ModuleGoogleAnalyticsConfig;
import com.renrovo.diva.ioc.Injector;
import com.renrovo.diva.reactive.IDisposable;
import com.renrovo.heartbeat.AdditionalData;
import com.renrovo.heartbeat.HeartbeatSettings;
import com.renrovo.heartbeat.ModuleHeartbeat;
import com.renrovo.path.IPathComposer;
import com.renrovo.path.PathComposer;
import com.renrovo.playback.interfaces.IMediaPlayer;
import com.renrovo.playback.interfaces.IMediaPlayerLifecycleWatcher;
import com.renrovo.pocket.extensions.datatypes.TrackingParameters;
import com.renrovo.settings.AnalyticsSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.SettingsProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The player: joins the tracking modules to the media player for the starting configuration it
 * is started with, and drives their sessions and lifecycle with its own.
 */
public class PlayerActivity extends Activity {

    /**
     * One injector per activity; the modules are built from it in onCreate, so every binding must
     * be made before the getInstance calls there.
     */
    private final Injector injector = new Injector();
    /**
     * The same feeder is bound for the modules and fed directly by the status subscription, and
     * its session follows onStart and onStop.
     */
    private final AnalyticsEventFeeder eventFeeder = new AnalyticsEventFeeder();
    private final LifeCycleManager lifeCycleManager = new LifeCycleManager();
    private final IMediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Filled in onCreate in creation order; onDestroy disposes the modules in that same order.
     */
    private final List<IModule> modules = new ArrayList<>();
    /**
     * Set as the last step of onCreate and disposed first in onDestroy.
     */
    private IDisposable statusSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The configuration is required: without the extra this is null and getVideoID below
        // throws NullPointerException.
        StartingConfiguration configuration = getIntent().getParcelableExtra(Bridge.EXTRA_CONFIGURATION);
        final HashMap<String, String> videoData = new HashMap<>();
        videoData.put("VideoID", configuration.getVideoID());
        videoData.put("Url", configuration.getUrl());
        // Keys C1 through C5 take the configuration's five numbered values, so mappings can refer
        // to them as {C1} and so on.
        for (int i = 1; i <= 5; i++) {
            videoData.put("C" + i, configuration.getC(i));
        }
        // Tracking parameters are merged last, so a parameter named VideoID, Url or C1 to C5
        // overwrites that value; among several entries, later ones win.
        for (TrackingParameters trackingParameters : configuration.getTrackingParameters()) {
            videoData.putAll(trackingParameters.Parameters);
        }

        // A missing or unreadable settings resource stops the activity with IllegalStateException
        // instead of starting without tracking settings.
        JsonObject settings = readSettings();
        ISettingsProvider settingsProvider = new SettingsProvider();
        // The "tracking" array becomes AnalyticsSettings entries in the provider;
        // ModuleGoogleAnalytics.init later registers the GA entries from it, as
        // onlyGaEntriesWithATrackingIdAreRegistered shows.
        settingsProvider.pushList(Arrays.asList(new Gson().fromJson(settings.get("tracking"), AnalyticsSettings[].class)));
        // Null when the settings have no "heartbeat" key; it is then passed on as an empty string,
        // and with that ModuleHeartbeat binds no lifecycle watcher.
        JsonElement heartbeat = settings.get("heartbeat");
        HashMap<String, String> pathValues = new HashMap<>();
        // Values the PathComposer puts in for {p.platform} and {p.device}, as in the default page
        // name DivaPlayer-{p.platform}-{p.device}.
        pathValues.put("p.platform", "android");
        pathValues.put("p.device", Build.MODEL);

        injector.bind(IProductLogger.class).toInstance(new ProductLogger());
        injector.bind(IAnalyticsEventFeeder.class).toInstance(eventFeeder);
        injector.bind(ISettingsProvider.class).toInstance(settingsProvider);
        injector.bind(IPathComposer.class).toInstance(new PathComposer(pathValues));
        injector.bind(ILifeCycleManager.class).toInstance(lifeCycleManager);
        // The activity is bound as both Context and Activity so that a module can ask for either
        // type.
        injector.bind(Context.class).toInstance(this);
        injector.bind(Activity.class).toInstance(this);
        injector.bind(ModuleGoogleAnalyticsConfig.class).toInstance(new ModuleGoogleAnalyticsConfig(R.raw.gaconfig));
        injector.bind(HeartbeatSettings.class).toInstance(new HeartbeatSettings(videoData,
                new AdditionalData(heartbeat == null ? "" : heartbeat.toString())));

        // Each module is built by the injector from the bindings above; init and then initUI run
        // for one module before the next one starts.
        modules.add(injector.getInstance(ModuleGoogleAnalytics.class));
        modules.add(injector.getInstance(ModuleHeartbeat.class));
        for (IModule module : modules) {
            module.init();
            module.initUI();
        }
        // Bound by ModuleHeartbeat only when there is a heartbeat configuration.
        IMediaPlayerLifecycleWatcher watcher = injector.getInstance(IMediaPlayerLifecycleWatcher.class);
        // Null means there is no heartbeat configuration; otherwise the watcher gets the media
        // player before any status is published.
        if (watcher != null) {
            watcher.mediaPlayerCreated(mediaPlayer);
        }
        // Each status becomes an AnalyticsEvent named by its key, carrying the whole video data
        // map; subscribing last means no event reaches the feeder before the modules are
        // initialised.
        statusSubscription = mediaPlayer.getStatusSubject().subscribe(
                playerInfo -> eventFeeder.feed(new AnalyticsEvent(playerInfo.keyInfo, videoData)));
    }

    /**
     * Parses the whole resource as one JSON object; a top level that is not an object makes
     * getAsJsonObject throw IllegalStateException, and try-with-resources closes the stream in
     * either case.
     */
    private JsonObject readSettings() {
        try (InputStream settings = getResources().openRawResource(R.raw.settings)) {
            return JsonParser.parseString(Streams.readAllText(settings)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("res/raw/settings.json cannot be read", e);
        }
    }

    /**
     * Lets callers push status updates into the player, as PlayerTesting.push does.
     */
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opening the feeder session here is what logs the screenview hit and the activity start
        // in GoogleAnalyticsTrackingTest.
        eventFeeder.startSession();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifeCycleManager.setState(ILifeCycleManager.State.Foreground);
    }

    @Override
    protected void onPause() {
        // The state changes before super.onPause, and below the session stops before super.onStop,
        // so the modules are told while the activity is still in its previous state.
        lifeCycleManager.setState(ILifeCycleManager.State.Background);
        super.onPause();
    }

    @Override
    protected void onStop() {
        eventFeeder.stopSession();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscription first keeps statuses from reaching the feeder while the
        // modules are torn down; pushes after destroy log nothing in HeartbeatTrackingTest.
        statusSubscription.dispose();
        lifeCycleManager.setState(ILifeCycleManager.State.Destroyed);
        for (IModule module : modules) {
            module.dispose();
        }
        super.onDestroy();
    }
}
