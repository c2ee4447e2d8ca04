/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * Init settings; the stand-in ignores the debug flag.
 */
package com.heytap.msp.mobad.api;

public class InitParams {
    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public InitParams build() {
            return new InitParams();
        }
    }
}
