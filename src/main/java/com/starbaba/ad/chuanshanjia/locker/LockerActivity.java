/*
 * A plain Activity, not a BaseActivity, so it never enters the application's activity list. It
 * shows its layout over the lock screen, and handleStop lets outside code finish any activity
 * passed to it.
 */
package com.starbaba.ad.chuanshanjia.locker;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.shuixin.chuangguanbao.R;

public class LockerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_locker);
    }

    public static void handleStop(Activity activity) {
        activity.finish();
    }
}
