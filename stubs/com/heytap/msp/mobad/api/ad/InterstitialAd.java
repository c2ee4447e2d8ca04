/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * An interstitial: once loaded, showAd puts "Ad: <id>" full screen in a dialog with a Close button.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final Activity activity;
    private final String id;
    private IInterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        int code = StandIn.check(id);
        StandIn.post(() -> {
            ready = code == 0;
            if (listener == null) {
                return;
            }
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
            StandIn.dialog(activity, id, () -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            }, () -> {
                if (listener != null) {
                    listener.onAdClose();
                }
            });
        }
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (show) {
                listener.onAdShow();
            } else {
                listener.onAdFailed(StandIn.NOT_READY, StandIn.reason(StandIn.NOT_READY));
            }
        });
    }
}
