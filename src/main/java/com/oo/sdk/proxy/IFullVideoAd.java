/*
 * Full-screen video contract: init with the activity, load, check isReady, then show with a
 * listener.
 */
package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.IFullVideoProxyListener;

public interface IFullVideoAd {
    void initFullVideo(Activity activity);

    void loadFullVideo();

    void showFullVideo(IFullVideoProxyListener listener);

    boolean isReady();
}
