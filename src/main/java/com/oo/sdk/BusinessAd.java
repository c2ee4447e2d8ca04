/*
 * The oo sdk's entry for the game: hands each business call on to the channel's proxies.
 */
package com.oo.sdk;

import android.app.Activity;

import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.yd.sdk.oppo.ProxyAd;

public class BusinessAd {
    private static final BusinessAd INSTANCE = new BusinessAd();

    public static BusinessAd getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, ILoginProxyListener listener) {
        ProxyAd.getInstance().getAccountProxy().login(activity, listener);
    }
}
