/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * Told whether init worked.
 */
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String reason);
}
