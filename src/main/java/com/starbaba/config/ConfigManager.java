/*
 * Singleton over the private preferences file named by PREFS_NAME. StartupUtils opens the same
 * file by that name, so keys from both classes share one store.
 */
package com.starbaba.config;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigManager {
    public static final String PREFS_NAME = "config";
    public static final String KEY_CHANNEL = "channel";
    private static ConfigManager instance;
    private final SharedPreferences preferences;

    private ConfigManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used, through its application context, whatever later
     * callers pass.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setChannel(int channel) {
        // apply writes to disk in the background, but readers of this file in the same process see
        // the new value at once.
        preferences.edit().putInt(KEY_CHANNEL, channel).apply();
    }
}
