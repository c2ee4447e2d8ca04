/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * Starts and stops the stand-in service: init reports back, exit makes later loads fail.
 */
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    private boolean exited;

    private MobAdManager() {
    }

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        exited = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (appId == null || appId.isEmpty()) {
                listener.onFailed("empty app id");
            } else {
                listener.onSuccess();
            }
        });
    }

    public void exit(Context context) {
        exited = true;
    }

    // For the stand-in ads, whose loads fail after exit.
    public boolean isExited() {
        return exited;
    }
}
