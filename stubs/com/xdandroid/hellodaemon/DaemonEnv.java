// Stand-in for the keep-alive daemon library: starts the service it is given and binds to it; no watchdog wakes it.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class DaemonEnv {
    private static Context sContext;

    private static final ServiceConnection CONNECTION = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * This stub keeps only the context and ignores the service class and wake-up interval, which
     * the library stores.
     */
    public static void initialize(Context context, Class<? extends Service> serviceClass, Integer wakeUpInterval) {
        sContext = context;
    }

    public static void startServiceMayBind(Class<? extends Service> serviceClass) {
        Intent intent = new Intent(sContext, serviceClass);
        sContext.startService(intent);
        sContext.bindService(intent, CONNECTION, Context.BIND_AUTO_CREATE);
    }
}
