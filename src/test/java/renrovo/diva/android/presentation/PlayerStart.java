package renrovo.diva.android.presentation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.renrovo.pocket.executors.DivaExecutor;
import com.renrovo.pocket.extensions.TimeDuration;
import com.renrovo.pocket.extensions.TimeDurationWithOffset;
import com.renrovo.tdmf.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start example, run by the README's start command and by no test run. It does the host's
 * part: opens the item named by -Ditem, follows the broadcast to the player, pushes the status
 * events named by -Devents (KEY or KEY=value, comma separated) into its media player and closes
 * it, then prints the item's time labels, if it has a timeDuration.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerStart {

    @Test
    public void start() throws Exception {
        String itemJson = new String(Files.readAllBytes(Paths.get(System.getProperty("item", "examples/item.json"))), StandardCharsets.UTF_8);
        Item item = new Gson().fromJson(itemJson, Item.class);
        Application application = RuntimeEnvironment.getApplication();

        new DivaExecutor(application).execute(item, "");
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(application).getNextStartedActivity();
        if (started == null) {
            System.out.println("The item opens no player.");
        } else {
            ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, started).setup();
            PlayerTesting.push(player, System.getProperty("events", "PLAY,PAUSE,PLAY,ENDPLAY").split(","));
            player.pause().stop().destroy();
        }

        Object timeDuration = item.getExtension(TimeDuration.KEY);
        if (timeDuration != null) {
            Gson gson = new Gson();
            TimeDurationWithOffset labels = TimeDurationWithOffset.from(timeDuration instanceof String
                    ? timeDuration : gson.fromJson(gson.toJsonTree(timeDuration), TimeDuration.class));
            for (String key : new String[]{TimeDuration.KEY, TimeDuration.KEY_OFFSET, TimeDuration.KEY_SHORT, "label"}) {
                System.out.println(key + ": " + labels.getLabelBasedOnRequested(key));
            }
        }
    }
}
