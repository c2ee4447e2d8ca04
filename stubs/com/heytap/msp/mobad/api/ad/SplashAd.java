/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * A splash: covers the activity with "Ad: <id>" and a Skip button above the bottom area for 3 s.
 */
package com.heytap.msp.mobad.api.ad;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;
    private boolean done;

    public SplashAd(Activity activity, String placementId, ISplashAdListener listener, SplashAdParams params) {
        int code = StandIn.check(placementId);
        if (code != 0) {
            StandIn.post(() -> listener.onAdFailed(code, StandIn.reason(code)));
            return;
        }
        // Skip and the 3 s timeout both end here; only the first reports the dismissal.
        Runnable dismiss = () -> {
            if (done) {
                return;
            }
            done = true;
            handler.removeCallbacksAndMessages(null);
            listener.onAdDismissed();
        };
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        root.addView(StandIn.view(activity, placementId, "Skip", listener::onAdClick, dismiss),
                new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f));
        if (params != null && params.bottomArea != null) {
            StandIn.detach(params.bottomArea);
            root.addView(params.bottomArea, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        }
        activity.addContentView(root, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        view = root;
        StandIn.post(() -> listener.onAdShow(placementId));
        handler.postDelayed(dismiss, 3000);
    }

    public void destroyAd() {
        done = true;
        handler.removeCallbacksAndMessages(null);
        StandIn.detach(view);
    }
}
