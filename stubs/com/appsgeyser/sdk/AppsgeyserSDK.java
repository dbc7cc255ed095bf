/*
 * Stand-in for the AppsGeyser SDK (an ad service, not rebuilt here): hands out full-screen ads
 * that have no ad to give.
 */
package com.appsgeyser.sdk;

import com.appsgeyser.sdk.ads.FullScreenBanner;

public class AppsgeyserSDK {

    public static FullScreenBanner getFullScreenBanner() {
        return new FullScreenBanner();
    }
}
