// Stand-in for the ToSdk ad service: keeps nothing and sends nothing.
package com.to.tosdk;

import android.content.Context;

public class ToSdk {
    public static void a(Context context, String key, boolean debug, boolean flag) {
    }
}
