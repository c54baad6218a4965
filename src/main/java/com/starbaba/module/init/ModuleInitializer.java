package com.starbaba.module.init;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.starbaba.broadcast.GeneralReceiver;

public class ModuleInitializer {
    public static void init(Application application) {
        // Screen-off is delivered only to receivers registered in code, so this call is the only
        // path that reaches GeneralReceiver.
        application.registerReceiver(new GeneralReceiver(), new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }
}
