/*
 * Stand-in for the AppsGeyser SDK's full-screen ad listener (an ad service, not rebuilt here).
 */
package com.appsgeyser.sdk.ads;

public interface IFullScreenBannerListener {
    void onLoadStarted();

    void onLoadFinished();

    void onAdFailedToLoad();

    void onAdHided();
}
