package com.renrovo.pocket.executors;

import android.content.Context;

/**
 * Sign-in is a service outside this project: it stores the token under TOKEN in the PREFERENCES
 * shared preferences, and nothing here does.
 */
public class AuthExecutor {
    public static final String PREFERENCES = "auth";
    public static final String TOKEN = "token";

    public static boolean checkToken(Context context) {
        String token = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(TOKEN, "");
        return !token.isEmpty();
    }
}
