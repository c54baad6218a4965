/*
 * Holds compile-time constants for this build: the app's identity and version, a channel code, and
 * the IDs and keys passed to the ad, crash-report, analytics, sharing and other SDKs during
 * startup. Every field is static final, so callers read them directly and nothing changes at run
 * time.
 */
package com.gardetor.bearbill;

/**
 * Fields from default config.
 */
public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.shuixin.chuangguanbao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "chuangguanbao";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "1.3.4";
  public static final String APP_NAME="\u95ef\u5173\u5b9d";
  public static final String APP_GUID="YOUR_APP_GUID";
  public static final String BUGLY_APP_ID="YOUR_BUGLY_APP_ID";
  /**
   * AdSdkHelper picks this test ID over the release ID below whenever DebugUtils reports a debug
   * build.
   */
  public static final String TT_APP_ID_TEST ="YOUR_TT_APP_ID_TEST";
  public static final String TT_APP_ID_RELEASE ="YOUR_TT_APP_ID_RELEASE";
  public static final String TENCENT_APP_ID ="YOUR_TENCENT_APP_ID";
  public static final boolean DEBUG_MODE=false;
  public static final String CHANNEL_CODE = "10014";
  /**
   * Passed to ToSdk in StarbabaApplication.onCreate, in the main process only.
   */
  public static final String TO_SDK_KEY = "YOUR_TO_SDK_KEY";
  public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
  public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
  public static final Integer DEFAULT_CODE = 11000;
}
