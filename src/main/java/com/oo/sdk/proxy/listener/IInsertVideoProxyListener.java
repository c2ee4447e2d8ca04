/*
 * Results of one interstitial video show: shown, clicked, closed or failed with a code.
 */
package com.oo.sdk.proxy.listener;

public interface IInsertVideoProxyListener {
    void onInsertVideoShow();

    void onInsertVideoClick();

    void onInsertVideoClose();

    void onInsertVideoShowFailed(int code, String message);
}
