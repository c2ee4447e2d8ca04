/*
 * Native banner contract: init with the activity, optionally set a container and layout, then show
 * or hide it, with a listener for its events.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import android.view.ViewGroup;

import com.oo.sdk.proxy.listener.INativeBannerProxyListener;

public interface INativeBannerAd {
    void initNativeBanner(Activity activity);

    void setNativeBannerContainer(ViewGroup container, ViewGroup.LayoutParams params);

    void showNativeBanner();

    void hideNativeBanner();

    void setNativeBannerListener(INativeBannerProxyListener listener);
}
