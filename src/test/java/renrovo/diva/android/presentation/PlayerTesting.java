package renrovo.diva.android.presentation;

import android.content.Intent;

import com.renrovo.diva.bridge.Bridge;
import com.renrovo.diva.bridge.StartingConfiguration;
import com.renrovo.playback.PlayerInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the player as the bridge's receiver does, and reads what the stand-ins logged. */
final class PlayerTesting {

    private PlayerTesting() {
    }

    static ActivityController<PlayerActivity> startPlayer() {
        StartingConfiguration configuration = new StartingConfiguration.Builder().setVideoID("V1")
                .setUrl("https://video.example.com/v1").setC1("sport").build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra(Bridge.EXTRA_CONFIGURATION, configuration);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    /** Pushes status events, each KEY or KEY=value, into the player's media player. */
    static void push(ActivityController<PlayerActivity> player, String... events) {
        for (String event : events) {
            String[] keyAndValue = event.trim().split("=", 2);
            player.get().getMediaPlayer().getStatusSubject().onNext(new PlayerInfo(keyAndValue[0], keyAndValue.length > 1 ? keyAndValue[1] : ""));
        }
    }

    /** Takes the messages logged under the tag so far. */
    static List<String> takeLogs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        ShadowLog.clear();
        return messages;
    }
}
