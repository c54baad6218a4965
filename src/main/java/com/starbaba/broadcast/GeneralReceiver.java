/*
 * Opens LockerActivity for every broadcast it gets; ModuleInitializer registers it for screen-off
 * only. FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
 */
package com.starbaba.broadcast;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.starbaba.ad.chuanshanjia.locker.LockerActivity;

import java.util.List;

public class GeneralReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent lockerIntent = new Intent(context, LockerActivity.class);
        lockerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(lockerIntent);
    }

    /**
     * Looks for the process whose name equals the package name, which is the main process, and
     * reports whether it is in the foreground. A process named package:remote never matches, so
     * such a list gives false.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which counts as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
