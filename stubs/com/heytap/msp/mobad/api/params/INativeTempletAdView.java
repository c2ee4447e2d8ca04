/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * One ready-made template ad view, which the game adds, renders and destroys.
 */
package com.heytap.msp.mobad.api.params;

import android.view.View;

public interface INativeTempletAdView {
    View getAdView();

    void render();

    void destroy();
}
