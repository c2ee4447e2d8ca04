/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * An interstitial video: like InterstitialAd, and closing it also reports the video as played.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd {
    private final Activity activity;
    private final String id;
    private final IInterstitialVideoAdListener listener;
    private boolean ready;

    public InterstitialVideoAd(Activity activity, String id, IInterstitialVideoAdListener listener) {
        this.activity = activity;
        this.id = id;
        this.listener = listener;
    }

    public void loadAd() {
        int code = StandIn.check(id);
        StandIn.post(() -> {
            ready = code == 0;
            if (ready) {
                listener.onAdReady();
            } else {
                listener.onAdFailed(code, StandIn.reason(code));
            }
        });
    }

    public void showAd() {
        boolean show = ready;
        ready = false;
        if (show) {
            StandIn.dialog(activity, id, listener::onAdClick, () -> {
                listener.onVideoPlayComplete();
                listener.onAdClose();
            });
        }
        StandIn.post(() -> {
            if (show) {
                listener.onAdShow();
            } else {
                listener.onAdFailed(StandIn.NOT_READY, StandIn.reason(StandIn.NOT_READY));
            }
        });
    }
}
