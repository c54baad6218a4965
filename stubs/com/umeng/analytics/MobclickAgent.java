// Stand-in for the Umeng analytics agent: b is on resume, a on pause; it records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void b(Context context) {
    }

    public static void a(Context context) {
    }
}
