package com.starbaba.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Does no work. START_STICKY asks the system to recreate it after it is killed, and binding is
 * refused by returning null.
 */
public class KeepAliveService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
