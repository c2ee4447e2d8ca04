/*
 * Gives out one shared instance of each OPPO proxy. ProxyAd is an eager singleton whose getters
 * read the fields of a one-constant enum, so each proxy is created once, when the enum first
 * loads, and the same object is returned on every later call. The full-video-without-cooldown and
 * native-insert getters return null and have no backing proxy.
 */
package com.yd.sdk.oppo;

import com.oo.sdk.proxy.IAccount;
import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.IBaseProxyAd;
import com.oo.sdk.proxy.IFormProxy;
import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.IInsertAd;
import com.oo.sdk.proxy.IInsertVideoAd;
import com.oo.sdk.proxy.INativeAd;
import com.oo.sdk.proxy.INativeBannerAd;
import com.oo.sdk.proxy.INativeInsertAd;
import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.ISplashAd;

public class ProxyAd implements IBaseProxyAd {

    private static final ProxyAd PROXY_AD = new ProxyAd();

    private ProxyAd() {
    }

    public static ProxyAd getInstance() {
        return PROXY_AD;
    }

    @Override
    public IBannerAd getBannerProxyAd() {
        // The first use of ProxyAdHolder from any getter loads the enum and constructs all ten
        // proxies together, including FormProxy with its main-looper Handler.
        return ProxyAdHolder.PROXYADHOLDER.bannerAd;
    }

    @Override
    public IInsertAd getInsertProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.insertAd;
    }

    @Override
    public IInsertVideoAd getgetInsertVideoProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.insertVideoAd;
    }

    @Override
    public IRewardAd getRewardProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.rewardAd;
    }

    @Override
    public ISplashAd getSplashProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.splashAd;
    }

    @Override
    public IFullVideoAd getFullVideoProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.fullVideoAd;
    }

    @Override
    public IFullVideoAd getFullVideoNoCDProxyAd() {
        return null;
    }

    @Override
    public IFormProxy getFormProxy() {
        return ProxyAdHolder.PROXYADHOLDER.formProxy;
    }

    @Override
    public INativeAd getNativeProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.nativeAd;
    }

    @Override
    public IAccount getAccountProxy() {
        return ProxyAdHolder.PROXYADHOLDER.account;
    }

    @Override
    public INativeBannerAd getNativeBannerProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.nativeBannerAd;
    }

    @Override
    public INativeInsertAd getNativeInsertProxyAd() {
        return null;
    }

    /**
     * A single-constant enum gets one-time construction that the JVM class loader makes
     * thread-safe.
     */
    private enum ProxyAdHolder {
        /**
         * The arguments are positional and follow the constructor's order, not the field order.
         * For example, insert video comes sixth here, after full video, but is declared third
         * among the fields.
         */
        PROXYADHOLDER(new FormProxy(), new ProxyBanner(), new ProxyInsert(), new ProxyReward(), new ProxyFullVideo(), new ProxyInsertVideo(), new ProxyNative()
                , new ProxySplash(), new ProxyAccount(), new ProxyNativeBanner());
        public IBannerAd bannerAd;
        public IInsertAd insertAd;
        public IInsertVideoAd insertVideoAd;
        public IRewardAd rewardAd;
        public IFullVideoAd fullVideoAd;
        public INativeAd nativeAd;
        public ISplashAd splashAd;
        public IAccount account;
        public IFormProxy formProxy;
        public INativeBannerAd nativeBannerAd;

        ProxyAdHolder(IFormProxy formProxy, IBannerAd bannerAd, IInsertAd insertAd, IRewardAd rewardAd, IFullVideoAd fullVideoAd, IInsertVideoAd insertVideoAd,
                      INativeAd nativeAd, ISplashAd splashAd, IAccount account, INativeBannerAd nativeBannerAd) {
            this.formProxy = formProxy;
            this.bannerAd = bannerAd;
            this.insertAd = insertAd;
            this.insertVideoAd = insertVideoAd;
            this.rewardAd = rewardAd;
            this.fullVideoAd = fullVideoAd;
            this.nativeAd = nativeAd;
            this.splashAd = splashAd;
            this.account = account;
            this.nativeBannerAd = nativeBannerAd;
        }
    }
}
