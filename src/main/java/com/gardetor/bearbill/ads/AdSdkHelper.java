/*
 * Initializes the TTAdSdk at most once per process, using a config built from AppConfig and
 * DebugUtils, and hands out its TTAdManager. A static flag links the two paths: initTtSdk sets it
 * after the first successful TTAdSdk.init, and getAdManager throws a RuntimeException until it is
 * set, so init must run first. StarbabaApplication calls it from the main process.
 */
package com.gardetor.bearbill.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.gardetor.bearbill.AppConfig;
import com.starbaba.debug.DebugUtils;

public class AdSdkHelper {
    private static boolean sInit = false;

    public static TTAdManager getAdManager() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }

        return TTAdSdk.getAdManager();
    }

    /**
     * Repeat calls do nothing. Called in the main process only, as the SDK is set up single-process.
     */
    public static void init(Context context) {
        initTtSdk(context);
    }

    private static void initTtSdk(Context context) {
        if (!sInit) {
            // The flag is set only after TTAdSdk.init returns, so if init throws, sInit stays
            // false and a later call tries again.
            TTAdSdk.init(context, buildTtConfig(context));
            sInit = true;
        }
    }

    private static TTAdConfig buildTtConfig(Context context) {
        // Uses the test app ID and SDK debug output when DebugUtils reports debug, otherwise the
        // release ID; multi-process support is off.
        return new TTAdConfig.Builder()
                .appId(DebugUtils.isDebug() ? AppConfig.TT_APP_ID_TEST : AppConfig.TT_APP_ID_RELEASE)
                .useTextureView(true)
                .appName("test")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(DebugUtils.isDebug())
                .directDownloadNetworkType(4, 5, 3)
                .supportMultiProcess(false)
                .build();
    }
}
