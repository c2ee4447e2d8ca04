/*
 * Wraps the ad SDK's interstitial video ad behind the IInsertVideoAd proxy interface.
 * initInsertVideo builds the ad from the "insert_video_id" placement, passing a listener that
 * keeps a readiness flag. The same listener forwards show, click, close and failure events to the
 * proxy listener stored by showInsertVideo. loadInsertVideo and showInsertVideo do nothing until
 * initInsertVideo has created the ad. Each close triggers a new load, so the next show has an ad
 * queued.
 */
package com.yd.sdk.oppo;

import android.app.Activity;

import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.oo.sdk.proxy.IInsertVideoAd;
import com.oo.sdk.proxy.listener.IInsertVideoProxyListener;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;

import java.lang.ref.WeakReference;

/**
 * oppo插屏视频
 */
public class ProxyInsertVideo implements IInsertVideoAd {

    /**
     * Weak reference so the activity can be collected; it is replaced on every initInsertVideo
     * call.
     */
    private WeakReference<Activity> weakReference;

    private InterstitialVideoAd mInterstitialAd;
    private IInsertVideoProxyListener mInsertVideoProxyListener;//插屏广告的回调监听
    /**
     * True only between onAdReady and the next close or failure callback; isReady returns this
     * flag directly.
     */
    private boolean isReady = false;

    @Override
    public void initInsertVideo(Activity mActivity) {
        weakReference = new WeakReference<>(mActivity);
        // Looks up the "insert_video_id" entry in the "oppo" placement map.
        final String insert_video_id = PlacementIdUtil.getPlacements(mActivity, "oppo").get("insert_video_id");
        //插屏广告初始化
        mInterstitialAd = new InterstitialVideoAd(mActivity, insert_video_id, new IInterstitialVideoAdListener() {
            @Override
            public void onAdReady() {
                LogUtil.d("oppo插屏广告onAdReady");
                isReady = true;
            }

            @Override
            public void onAdClose() {
                LogUtil.d("oppo插屏广告被关闭");
                // Reset before reloading so isReady stays false until onAdReady reports the
                // replacement ad.
                isReady = false;
                if (null != mInsertVideoProxyListener) {
                    mInsertVideoProxyListener.onInsertVideoClose();
                }
                // The closed show's listener hears nothing of the reload; the next show sets one.
                mInsertVideoProxyListener = null;
                // Starts loading the next video right after close, keeping one ad queued between
                // shows.
                loadInsertVideo();
            }

            @Override
            public void onAdShow() {
                LogUtil.d("oppo插屏广告展示");
                if (null != mInsertVideoProxyListener) {
                    mInsertVideoProxyListener.onInsertVideoShow();
                }
            }

            @Override
            public void onAdFailed(String reason) {

            }

            @Override
            public void onAdFailed(int errCode, String failedReason) {
                LogUtil.d(String.format("oppo插屏 onAdShowFailed: code: %1d,  msg: %2s", errCode, failedReason));
                // A failure clears readiness, so callers must wait for a later onAdReady before
                // showing again.
                isReady = false;
                if (null != mInsertVideoProxyListener) {
                    mInsertVideoProxyListener.onInsertVideoShowFailed(errCode, failedReason);
                }
            }

            @Override
            public void onAdClick() {
                LogUtil.d("oppo插屏广告被点击");
                if (null != mInsertVideoProxyListener) {
                    mInsertVideoProxyListener.onInsertVideoClick();
                }
            }

            @Override
            public void onVideoPlayComplete() {

            }
        });
    }

    @Override
    public void loadInsertVideo() {
        if (null != mInterstitialAd) {
            mInterstitialAd.loadAd();
        }
    }

    /**
     * 展示插屏广告
     */
    @Override
    public void showInsertVideo(IInsertVideoProxyListener iInsertVideoProxyListener) {
        // Saved before showAd because the constructor's listener reads this field for every event;
        // a newer call replaces it.
        this.mInsertVideoProxyListener = iInsertVideoProxyListener;
        if (null != mInterstitialAd) {
            mInterstitialAd.showAd();
        }
    }

    /**
     * 插屏是否准备好
     */
    @Override
    public boolean isReady() {
        return isReady;
    }

}
