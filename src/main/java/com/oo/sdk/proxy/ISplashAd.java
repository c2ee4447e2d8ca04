/*
 * Splash contract: the launcher activity inits and shows it, and must forward its resume, pause,
 * destroy and permission results, which the proxy uses to time the hand-off.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import android.view.ViewGroup;

import com.oo.sdk.proxy.listener.ISplashProxyListener;

public interface ISplashAd {
    void initSplash(Activity activity);

    void setSplashContainer(ViewGroup container, ViewGroup.LayoutParams params);

    void setSplashListener(ISplashProxyListener listener);

    void loadSplash();

    void showSplash();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results);

    void onResume();

    void onPause();

    void onDestroy();
}
