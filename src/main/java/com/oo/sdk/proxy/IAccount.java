/*
 * Account and device operations supplied by the channel: login, exit, payment and privacy on an
 * Activity, plus an early attach step and a root check that need only a Context.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import android.content.Context;

import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.oo.sdk.proxy.listener.IPayProxyListener;

public interface IAccount {
    void login(Activity activity, ILoginProxyListener listener);

    void exit(Activity activity, IExitProxyListener listener);

    void pay(Activity activity, String productId, int productNum, IPayProxyListener listener);

    void privacy(Activity activity);

    void attachInit(Context context);

    boolean checkRoot(Context context);
}
