/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * Told about an interstitial video's load, show, click, end and close.
 */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onVideoPlayComplete();

    void onAdClose();

    void onAdFailed(int code, String reason);

    void onAdFailed(String reason);
}
