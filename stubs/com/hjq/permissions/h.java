// Stand-in for the permissions library's check: true only when every permission named is granted.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class h {
    public static boolean a(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
