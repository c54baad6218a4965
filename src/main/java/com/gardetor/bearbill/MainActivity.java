/*
 * Shows the main layout; its BaseActivity parent adds it to the application's activity list when
 * created.
 */
package com.gardetor.bearbill;

import android.os.Bundle;

import com.shuixin.chuangguanbao.R;
import com.starbaba.base.activity.BaseActivity;

public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
