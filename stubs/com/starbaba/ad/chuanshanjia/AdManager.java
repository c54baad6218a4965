// Stand-in for the maker's module over the ad network, not rebuilt: the network has no ads to load.
package com.starbaba.ad.chuanshanjia;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.gardetor.bearbill.ads.AdSdkHelper;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private TTAdManager ttAdManager;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        ttAdManager = AdSdkHelper.getAdManager();
    }

    public void preloadAds() {
    }
}
