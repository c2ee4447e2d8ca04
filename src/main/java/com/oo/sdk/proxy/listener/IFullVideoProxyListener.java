/*
 * Results of one full-screen video show: shown, clicked, closed or failed.
 */
package com.oo.sdk.proxy.listener;

public interface IFullVideoProxyListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdShowFailed(int code, String message);
}
