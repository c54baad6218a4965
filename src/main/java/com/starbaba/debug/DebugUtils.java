package com.starbaba.debug;

import com.gardetor.bearbill.AppConfig;

public class DebugUtils {
    /**
     * Returns AppConfig.DEBUG_MODE as read at each call.
     */
    public static boolean isDebug() {
        return AppConfig.DEBUG_MODE;
    }
}
