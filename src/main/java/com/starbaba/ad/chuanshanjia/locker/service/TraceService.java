/*
 * Sticky service that the system recreates after it is killed. It stops itself, and asks not to be
 * restarted, when the static sShouldStopService flag is set at the moment a start command arrives.
 */
package com.starbaba.ad.chuanshanjia.locker.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class TraceService extends Service {
    public static boolean sShouldStopService;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (sShouldStopService) {
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A fresh Binder with no methods lets binding succeed while giving callers nothing to
        // call.
        return new Binder();
    }
}
