/*
 * Shows the splash layout, then posts one task on the main looper that decides after a fixed delay
 * what to do. The public static isColdStart flag picks the branch, and it is read only when the
 * task runs, so a change made during the wait still counts. The test resets the flag to true
 * before each case.
 */
package com.gardetor.bearbill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.shuixin.chuangguanbao.R;
import com.starbaba.base.activity.BaseActivity;

/**
 * Opens MainActivity on a cold start; on a return it only finishes, back to the screen left.
 */
public class SplashActivity extends BaseActivity {
    public static boolean isColdStart = true;
    public static final long SPLASH_DELAY_MS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isColdStart) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                // Finish runs in both branches, so the splash never stays behind in the back
                // stack.
                finish();
            }
        }, SPLASH_DELAY_MS);
    }
}
