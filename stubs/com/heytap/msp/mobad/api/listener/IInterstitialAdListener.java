/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * Told about an interstitial's load, show, click and close.
 */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int code, String reason);

    void onAdFailed(String reason);
}
