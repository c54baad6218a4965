/*
 * Singleton that keeps at most one overlay TextView, showing the app name, in the system window
 * manager. show adds the view on its first successful call and after that only toggles visibility.
 * hide keeps the view attached but gone, and release detaches it so that the next show builds a
 * new one. Every method reaches the window manager through the application context from
 * StarbabaApplication.
 */
package com.starbaba.ad.chuanshanjia.floatingwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.gardetor.bearbill.StarbabaApplication;
import com.shuixin.chuangguanbao.R;

public class FloatingWindowManager {
    private static FloatingWindowManager instance;
    private View view;

    public static synchronized FloatingWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatingWindowManager();
        }
        return instance;
    }

    private WindowManager getWindowManager() {
        return (WindowManager) StarbabaApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {
        Context context = StarbabaApplication.getAppContext();
        if (view == null) {
            // On API 23 and up, without overlay permission it returns before creating anything.
            // isShowing then stays false, and a later call tries again.
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
                return;
            }
            TextView textView = new TextView(context);
            textView.setText(R.string.app_name);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(Color.DKGRAY);
            // API 26 and up accept only TYPE_APPLICATION_OVERLAY for app overlays, while older
            // levels use TYPE_PHONE. FLAG_NOT_FOCUSABLE sends key input to the window beneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            getWindowManager().addView(textView, params);
            // Stored only after addView returns, so a throwing add leaves view null and the next
            // show tries again.
            view = textView;
        }
        // Runs on every call, so after hide a show makes the same view visible again without
        // re-adding it.
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (view != null) {
            // GONE keeps the view attached; only release removes it from the window manager.
            view.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public void release() {
        if (view != null) {
            getWindowManager().removeView(view);
            view = null;
        }
    }
}
