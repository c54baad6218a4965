// Stand-in for the leak detector: installs nothing and watches nothing.
package com.squareup.leakcanary;

import android.app.Application;

public class LeakCanary {
    public static void install(Application application) {
    }
}
