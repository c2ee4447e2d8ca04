/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * A native ad: loading hands back one ad's text and image URLs (the app's own drawables) to lay out.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private final Activity activity;
    private final String id;
    private final INativeAdListener listener;

    public NativeAd(Activity activity, String id, INativeAdListener listener) {
        this.activity = activity;
        this.id = id;
        this.listener = listener;
    }

    public void loadAd() {
        int code = StandIn.check(id);
        StandIn.post(() -> {
            if (code != 0) {
                listener.onAdFailed(new NativeAdError(code, StandIn.reason(code)));
            } else {
                listener.onAdSuccess(Collections.singletonList(data()));
            }
        });
    }

    // The images are Universal Image Loader URLs of drawables shipped with the app.
    private INativeAdData data() {
        String pkg = activity.getPackageName();
        String img = "drawable://" + activity.getResources().getIdentifier("ic_moregame", "drawable", pkg);
        String logo = "drawable://" + activity.getResources().getIdentifier("ic_floatball", "drawable", pkg);
        return new INativeAdData() {
            @Override
            public String getTitle() {
                return "Ad: " + id;
            }

            @Override
            public String getDesc() {
                return "Stand-in ad for " + id;
            }

            @Override
            public String getClickBnText() {
                return "Open " + id;
            }

            @Override
            public List<INativeAdFile> getImgFiles() {
                return Collections.singletonList(() -> img);
            }

            @Override
            public INativeAdFile getLogoFile() {
                return () -> logo;
            }

            @Override
            public boolean isAdValid() {
                return true;
            }

            @Override
            public void onAdShow(View view) {
                Log.i("MobAdStandIn", "native ad shown: " + id);
            }

            @Override
            public void onAdClick(View view) {
                Log.i("MobAdStandIn", "native ad clicked: " + id);
            }
        };
    }
}
