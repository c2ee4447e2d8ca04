/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * A rewarded video: shown like an interstitial; closing it reports play complete, reward, then close.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    private final Context context;
    private final String id;
    private final IRewardVideoAdListener listener;
    private boolean ready;
    private long shownAt;

    public RewardVideoAd(Context context, String id, IRewardVideoAdListener listener) {
        this.context = context;
        this.id = id;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        int code = StandIn.check(id);
        StandIn.post(() -> {
            ready = code == 0;
            if (ready) {
                listener.onAdSuccess();
            } else {
                listener.onAdFailed(code, StandIn.reason(code));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    // The dialog needs an Activity; without one it fails as not ready.
    public void showAd() {
        if (!ready || !(context instanceof Activity)) {
            StandIn.post(() -> listener.onAdFailed(StandIn.NOT_READY, StandIn.reason(StandIn.NOT_READY)));
            return;
        }
        ready = false;
        shownAt = SystemClock.elapsedRealtime();
        StandIn.dialog((Activity) context, id, () -> listener.onAdClick(SystemClock.elapsedRealtime() - shownAt), () -> {
            listener.onVideoPlayComplete();
            listener.onReward();
            listener.onVideoPlayClose(SystemClock.elapsedRealtime() - shownAt);
        });
        StandIn.post(listener::onVideoPlayStart);
    }
}
