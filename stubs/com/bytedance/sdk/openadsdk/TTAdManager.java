// Stand-in for the ad network's manager: it has no ads.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
}
