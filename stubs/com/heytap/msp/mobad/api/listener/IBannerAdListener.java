/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * Told about a banner's load, show, click and close.
 */
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int code, String reason);

    void onAdFailed(String reason);
}
