/*
 * Banner contract: init with the activity, optionally place it in a container, then show or hide
 * it; the listener hears shown and closed.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import android.view.ViewGroup;

import com.oo.sdk.proxy.listener.IBannerProxyListener;

public interface IBannerAd {
    void initBanner(Activity activity);

    void setBannerContainer(ViewGroup adContainer, ViewGroup.LayoutParams params);

    void showBanner();

    void hideBanner();

    void setBannerListener(IBannerProxyListener listener);
}
