/*
 * Callbacks from the banner proxy when its banner is shown or closed.
 */
package com.oo.sdk.proxy.listener;

public interface IBannerProxyListener {
    void showBanner();

    void closeBanner();
}
