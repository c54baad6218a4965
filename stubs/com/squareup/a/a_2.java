// Stand-in for the leak detector: installs nothing and watches nothing.
package com.squareup.a;

import android.app.Application;

public class a_2 {
    public static void a(Application application) {
    }
}
