/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * Told about a splash ad's show, click, dismissal or failure.
 */
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdShow(String info);

    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(int code, String reason);

    void onAdFailed(String reason);
}
