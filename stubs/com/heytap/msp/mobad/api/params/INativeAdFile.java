/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * One image of a native ad, given by URL.
 */
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
