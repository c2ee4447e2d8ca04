/*
 * Results of one interstitial show, with a code and message on failure.
 */
package com.oo.sdk.proxy.listener;

public interface IInsertProxyListener {
    void onInsertShow();

    void onInsertClick();

    void onInsertClose();

    void onInsertShowFailed(int code, String message);
}
