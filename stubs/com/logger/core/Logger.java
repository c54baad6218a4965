// Stand-in for the logging library: the app logs through Android's Log.
package com.logger.core;

public class Logger {
    public static void init(boolean showLog, String tag) {
    }
}
