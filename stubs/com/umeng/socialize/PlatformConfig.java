// Stand-in for the Umeng sharing platform settings: there is no sharing to set up.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
