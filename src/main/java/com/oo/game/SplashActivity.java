/*
 * The launcher activity: runs the channel's splash, which hands off to the game_main activity.
 */
package com.oo.game;

import android.app.Activity;
import android.os.Bundle;

import com.oo.sdk.proxy.ISplashAd;
import com.yd.sdk.oppo.ProxyAd;

/**
 * Creates the splash proxy once per activity, inits and shows it on creation, then forwards each
 * lifecycle and permission callback to it, so the proxy can decide when to hand off to the game
 * screen.
 */
public class SplashActivity extends Activity {
    private final ISplashAd splash = ProxyAd.getInstance().getSplashProxyAd();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initSplash binds the proxy to this activity and must precede showSplash.
        splash.initSplash(this);
        splash.showSplash();
    }

    @Override
    protected void onResume() {
        super.onResume();
        splash.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        splash.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        splash.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The proxy gets the results for the permissions it requested; the tests show it hands off
        // even when all are denied.
        splash.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
