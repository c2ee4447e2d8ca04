/*
 * Native ad contract: init, load, then show; isReady tells whether one can be shown.
 */
package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.INativeAdProxyListener;

public interface INativeAd {
    void initNative(Activity activity);

    void loadNative();

    void showNative(INativeAdProxyListener listener);

    boolean isReady();
}
