/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * Splash settings; the stand-in keeps only the bottom area view, shown under the ad.
 */
package com.heytap.msp.mobad.api.params;

import android.view.View;

public class SplashAdParams {
    public final View bottomArea;

    private SplashAdParams(View bottomArea) {
        this.bottomArea = bottomArea;
    }

    public static class Builder {
        private View bottomArea;

        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public Builder setShowPreLoadPage(boolean showPreLoadPage) {
            return this;
        }

        public Builder setBottomArea(View bottomArea) {
            this.bottomArea = bottomArea;
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(bottomArea);
        }
    }
}
