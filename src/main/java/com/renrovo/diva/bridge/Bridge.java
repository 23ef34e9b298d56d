package com.renrovo.diva.bridge;

import android.content.Context;
import android.content.Intent;

/**
 * Hands a starting configuration to the player, within the app's own package.
 */
public class Bridge {
    public static final String ACTION_START = "com.renrovo.diva.bridge.START";
    public static final String EXTRA_CONFIGURATION = "com.renrovo.diva.bridge.CONFIGURATION";

    public static void sendBroadcast(Context context, StartingConfiguration configuration) {
        Intent intent = new Intent(ACTION_START);
        intent.putExtra(EXTRA_CONFIGURATION, configuration);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
