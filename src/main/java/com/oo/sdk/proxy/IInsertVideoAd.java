/*
 * Interstitial video contract: init with the activity, load, check isReady, then show with a
 * listener.
 */
package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.IInsertVideoProxyListener;

public interface IInsertVideoAd {
    void initInsertVideo(Activity activity);

    void loadInsertVideo();

    void showInsertVideo(IInsertVideoProxyListener listener);

    boolean isReady();
}
