/*
 * Results of a rewarded video show; the reward is reported apart from the close.
 */
package com.oo.sdk.proxy.listener;

public interface IRewardProxyListener {
    void onAdShow();

    void onAdReward();

    void onAdClose();

    void onAdShowFailed(int code, String message);
}
