package com.starbaba.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.starbaba.config.ConfigManager;

public class StartupUtils {
    public static final String KEY_FIRST_START_TIME = "first_start_time";

    /**
     * Stores the current time under KEY_FIRST_START_TIME in the shared config file. Once the key
     * exists, later calls leave it alone, so the earliest start time is kept.
     */
    public static void init(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(ConfigManager.PREFS_NAME, Context.MODE_PRIVATE);
        if (!preferences.contains(KEY_FIRST_START_TIME)) {
            preferences.edit().putLong(KEY_FIRST_START_TIME, System.currentTimeMillis()).apply();
        }
    }
}
