/*
 * Single access point to every channel proxy: one getter per ad format, two for full-screen video,
 * plus the form and account proxies.
 */
package com.oo.sdk.proxy;

public interface IBaseProxyAd {
    IBannerAd getBannerProxyAd();

    IInsertAd getInsertProxyAd();

    IInsertVideoAd getgetInsertVideoProxyAd();

    IRewardAd getRewardProxyAd();

    ISplashAd getSplashProxyAd();

    IFullVideoAd getFullVideoProxyAd();

    IFullVideoAd getFullVideoNoCDProxyAd();

    IFormProxy getFormProxy();

    INativeAd getNativeProxyAd();

    IAccount getAccountProxy();

    INativeBannerAd getNativeBannerProxyAd();

    INativeInsertAd getNativeInsertProxyAd();
}
