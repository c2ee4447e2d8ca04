/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * A template ad: loading hands back one ready view of the asked size reading "Ad: <id>" with an X.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;

import java.util.Collections;

public class NativeTempletAd {
    private final Activity activity;
    private final String id;
    private final NativeAdSize size;
    private final INativeTempletAdListener listener;

    public NativeTempletAd(Activity activity, String id, NativeAdSize size, INativeTempletAdListener listener) {
        this.activity = activity;
        this.id = id;
        this.size = size;
        this.listener = listener;
    }

    public void loadAd() {
        int code = StandIn.check(id);
        StandIn.post(() -> {
            if (code != 0) {
                listener.onAdFailed(new NativeAdError(code, StandIn.reason(code)));
            } else {
                listener.onAdSuccess(Collections.singletonList(new TempletView()));
            }
        });
    }

    private class TempletView implements INativeTempletAdView {
        private final View view = StandIn.view(activity, id, "X", () -> listener.onAdClick(this), () -> {
            listener.onAdClose(this);
            destroy();
        });

        TempletView() {
            view.setLayoutParams(new ViewGroup.LayoutParams(StandIn.dp(activity, size.widthInDp), StandIn.dp(activity, size.heightInDp)));
        }

        @Override
        public View getAdView() {
            return view;
        }

        @Override
        public void render() {
            StandIn.post(() -> {
                listener.onRenderSuccess(this);
                listener.onAdShow(this);
            });
        }

        @Override
        public void destroy() {
            StandIn.detach(view);
        }
    }
}
