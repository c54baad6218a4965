/*
 * Adds every subclass instance to the application's list on create and removes it on destroy,
 * before the platform teardown. The list therefore follows each activity's lifetime.
 */
package com.starbaba.base.activity;

import android.app.Activity;
import android.os.Bundle;

import com.gardetor.bearbill.StarbabaApplication;

public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StarbabaApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        StarbabaApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
