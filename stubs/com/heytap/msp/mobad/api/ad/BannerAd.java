/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * A banner: its view, hidden until loaded, reads "Ad: <id>" and has an X that closes it.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final String id;
    private final View view;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String id) {
        this.id = id;
        view = StandIn.view(activity, id, "X", () -> {
            if (listener != null) {
                listener.onAdClick();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClose();
            }
            destroyAd();
        });
        view.setVisibility(View.GONE);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return view;
    }

    public void loadAd() {
        int code = StandIn.check(id);
        StandIn.post(() -> {
            if (code == 0) {
                view.setVisibility(View.VISIBLE);
            }
            if (listener == null) {
                return;
            }
            if (code != 0) {
                listener.onAdFailed(code, StandIn.reason(code));
                return;
            }
            listener.onAdReady();
            listener.onAdShow();
        });
    }

    public void destroyAd() {
        StandIn.detach(view);
    }
}
