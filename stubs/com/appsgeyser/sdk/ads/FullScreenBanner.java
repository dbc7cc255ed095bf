/*
 * Stand-in for the AppsGeyser SDK's full-screen ad (an ad service, not rebuilt here). It has no ad
 * to give: a load tells its listener, on the main thread, that loading started and failed, and
 * show() shows nothing.
 */
package com.appsgeyser.sdk.ads;

import android.os.Handler;
import android.os.Looper;

public class FullScreenBanner {
    private IFullScreenBannerListener listener;

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadStarted();
                listener.onAdFailedToLoad();
            }
        });
    }

    public void setListener(IFullScreenBannerListener listener) {
        this.listener = listener;
    }

    public void show() {
    }
}
