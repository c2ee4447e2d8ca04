/*
 * Wraps the ad SDK's rewarded video behind the IRewardAd proxy interface. initReward builds a
 * RewardVideoAd for the "video_id" placement with a listener. That listener passes playback start,
 * reward, close and failure events to the proxy listener stored by showReward. loadReward requests
 * an ad with a 3000 ms fetch timeout, and every close triggers a fresh load. Readiness comes from
 * the SDK's own isReady. showReward plays only when that reports true; otherwise it logs and
 * starts a load so a later call can succeed.
 */
package com.yd.sdk.oppo;

import android.app.Activity;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;

import java.lang.ref.WeakReference;

/**
 * oppo激励视频
 */
public class ProxyReward implements IRewardAd {

    /**
     * Weak reference to the activity, replaced on every initReward call.
     */
    private WeakReference<Activity> weakReference;

    private RewardVideoAd mRewardVideoAd;
    private IRewardProxyListener mRewardProxyListener;
    private boolean isReady = false;


    @Override
    public void initReward(Activity mActivity) {
        weakReference = new WeakReference<>(mActivity);
        // Reads the "video_id" entry from the "oppo" placement map.
        final String video_id = PlacementIdUtil.getPlacements(mActivity, "oppo").get("video_id");
        mRewardVideoAd = new RewardVideoAd(mActivity, video_id, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                isReady = true;
            }

            @Override
            public void onAdFailed(String reason) {

            }

            @Override
            public void onAdFailed(int errCode, String failedReason) {
                isReady = false;
                LogUtil.e(String.format("oppo激励视频播放失败，渠道错误码: %1d,渠道错误信息: %2s", errCode, failedReason));
                if (null != mRewardProxyListener) {
                    mRewardProxyListener.onAdShowFailed(errCode, failedReason);
                }
            }

            @Override
            public void onVideoPlayStart() {
                // The start of playback is what the proxy listener receives as a show event.
                if (null != mRewardProxyListener) {
                    mRewardProxyListener.onAdShow();
                }
            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoPlayError(String reason) {
                isReady = false;
                // The SDK gives no code for a playback error, so -1 stands for it.
                if (null != mRewardProxyListener) {
                    mRewardProxyListener.onAdShowFailed(-1, reason);
                }
                loadReward();
            }

            // Clears readiness, notifies the listener and lets it go, then reloads so the next video
            // is being fetched while the player closes.
            @Override
            public void onVideoPlayClose(long l) {
                isReady = false;
                LogUtil.d("oppo激励视频关闭");
                if (null != mRewardProxyListener) {
                    mRewardProxyListener.onAdClose();
                }
                mRewardProxyListener = null;
                loadReward();
            }

            @Override
            public void onAdClick(long l) {

            }

            @Override
            public void onLandingPageOpen() {

            }

            @Override
            public void onLandingPageClose() {

            }

            // Reward and close come through separate callbacks, so the proxy listener gets
            // onAdReward and onAdClose as distinct events.
            @Override
            public void onReward(Object... objects) {
                isReady = false;
                LogUtil.d("oppo激励视频播放完成");
                if (null != mRewardProxyListener) {
                    mRewardProxyListener.onAdReward();
                }
            }
        });
    }

    @Override
    public void loadReward() {
        //广告请求自定义参数，超时时间为毫秒
        RewardVideoAdParams adParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000L).build();
        if (null != mRewardVideoAd) {
            mRewardVideoAd.loadAd(adParams);
        }
    }

    @Override
    public boolean isReady() {
        // Asks the SDK directly rather than using the local flag, and returns false before
        // initReward has created the ad.
        return null != mRewardVideoAd && mRewardVideoAd.isReady();
    }

    @Override
    public void showReward(IRewardProxyListener iRewardProxyListener) {
        // Stored before any show attempt, so even the failure callback from the reload below
        // reaches this listener.
        this.mRewardProxyListener = iRewardProxyListener;
        // Before the first load completes the SDK is not ready, so the else branch requests an ad;
        // calling again after onAdSuccess plays it.
        if (null != mRewardVideoAd && mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
        } else {
            LogUtil.e("oppo激励视频播放失败，可能未加载成功导致");
            loadReward();
        }
    }
}
