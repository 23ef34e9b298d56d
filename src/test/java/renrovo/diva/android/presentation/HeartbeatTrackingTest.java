/*
 * Checks that heartbeat tracking follows the player. Starting it configures the heartbeat, and
 * each status event gives one tracking call. Destroying it unloads the video and destroys the
 * heartbeat. Empty heartbeat configuration binds no lifecycle watcher.
 */
package renrovo.diva.android.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static renrovo.diva.android.presentation.PlayerTesting.push;
import static renrovo.diva.android.presentation.PlayerTesting.startPlayer;
import static renrovo.diva.android.presentation.PlayerTesting.takeLogs;

import com.renrovo.diva.ioc.Injector;
import com.renrovo.heartbeat.AdditionalData;
import com.renrovo.heartbeat.HeartbeatSettings;
import com.renrovo.heartbeat.ModuleHeartbeat;
import com.renrovo.playback.interfaces.IMediaPlayerLifecycleWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTrackingTest {

    /**
     * Common tail of each tracking log line; the frame rate follows it.
     */
    private static final String VIDEO = " id=V1 url=https://video.example.com/v1 fps=";

    @Test
    public void playerEventsAreTrackedUntilThePlayerIsDestroyed() {
        ActivityController<PlayerActivity> player = startPlayer();
        assertEquals("configure server=localhost publisher=renrovo ovp=diva sdk=diva-android", takeLogs("Heartbeat").get(0));
        // FPS=25 sets the frame rate and adds no call, so the five calls before it log fps 0.0 and
        // the six after it log 25.0. PLAY alone gives metadata, load, session start and play.
        push(player, "PLAY", "PAUSE", "RESUME", "FPS=25", "SEEKSTART", "SEEKEND", "BUFFERSTART", "BUFFEREND", "ERROR", "ENDPLAY");
        List<String> calls = takeLogs("Heartbeat");
        // The metadata line is checked only by its prefix and for VideoID=V1, not in full.
        assertTrue(calls.get(0), calls.get(0).startsWith("setVideoMetadata channel=diva {") && calls.get(0).contains("VideoID=V1"));
        List<String> expected = new ArrayList<>();
        for (String call : new String[]{"trackVideoLoad", "trackSessionStart", "trackPlay", "trackPause", "trackPlay"}) {
            expected.add(call + VIDEO + "0.0 serverIP=");
        }
        for (String call : new String[]{"trackSeekStart", "trackSeekComplete", "trackBufferStart", "trackBufferComplete",
                "trackVideoPlayerError streamNotFound", "trackComplete"}) {
            expected.add(call + VIDEO + "25.0 serverIP=");
        }
        assertEquals(expected, calls.subList(1, calls.size()));

        player.pause().stop().destroy();
        // Destroy unloads the video, then destroys the Heartbeat with its three plugins; a later
        // push logs nothing because the status subscription is already disposed.
        assertEquals(Arrays.asList("trackVideoUnload" + VIDEO + "25.0 serverIP=", "destroy, 3 plugins"), takeLogs("Heartbeat"));
        push(player, "PLAY");
        assertTrue(takeLogs("Heartbeat").isEmpty());
    }

    @Test
    public void emptyHeartbeatConfigBindsNoWatcher() {
        Injector injector = new Injector();
        // Empty additional data counts as no heartbeat configuration, so building the module must
        // bind no IMediaPlayerLifecycleWatcher.
        injector.bind(HeartbeatSettings.class).toInstance(new HeartbeatSettings(new HashMap<String, String>(), new AdditionalData("")));
        injector.getInstance(ModuleHeartbeat.class);
        assertNull(injector.getInstance(IMediaPlayerLifecycleWatcher.class));
    }
}
