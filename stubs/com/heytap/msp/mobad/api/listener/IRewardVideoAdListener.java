/*
 * Stand-in for the OPPO ad SDK (an ad service; no ads are fetched).
 * Told about a rewarded video's load, play, click, reward and close.
 */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String reason);

    void onAdFailed(int code, String reason);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String reason);

    void onVideoPlayClose(long playedMs);

    void onAdClick(long elapsedMs);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... info);
}
