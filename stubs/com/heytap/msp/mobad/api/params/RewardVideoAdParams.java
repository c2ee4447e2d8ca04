/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * Rewarded video request settings; the stand-in ignores the fetch timeout.
 */
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {
    public static class Builder {
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
