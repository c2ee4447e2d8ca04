/*
 * Wraps an OPPO interstitial video ad with a ready flag and a cooldown. initFullVideo creates the
 * ad once and registers a listener that sets isReady on load, clears it on close or failure, and
 * reloads after every close. showFullVideo plays the ad only if ConfigParser's cool time has
 * passed since the last show and an ad is ready; otherwise it starts a load. Show, click, close
 * and failure events go to the listener passed to showFullVideo.
 */
package com.yd.sdk.oppo;

import android.app.Activity;

import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;

import java.lang.ref.WeakReference;
import java.util.Date;

public class ProxyFullVideo implements IFullVideoAd {
    private WeakReference<Activity> weakReference;
    private InterstitialVideoAd mInterstitialAd;
    /**
     * Zero means nothing has been shown yet, so the first cooldown check measures from the epoch
     * and passes unless the cool time exceeds the current time in ms.
     */
    private long lastShowFullVideoTime = 0;
    private IFullVideoProxyListener mFullVideoProxyListener;
    private boolean isReady = false;

    @Override
    public void initFullVideo(Activity activity) {
        weakReference = new WeakReference<Activity>(activity);
        String fullVideoId = PlacementIdUtil.getPlacements(activity, "oppo").get("full_video");
        mInterstitialAd = new InterstitialVideoAd(activity, fullVideoId, new IInterstitialVideoAdListener() {
            @Override
            public void onAdReady() {
                LogUtil.d("oppo全屏广告准备好了");
                isReady = true;
            }

            @Override
            public void onAdClose() {
                LogUtil.d("oppo全屏广告关闭");
                isReady = false;
                if (null != mFullVideoProxyListener) {
                    mFullVideoProxyListener.onAdClose();
                }
                // The closed show's listener hears nothing of the reload; the next show sets one.
                mFullVideoProxyListener = null;
                // Reloading right after a close keeps an ad ready for the next show without the
                // caller asking.
                loadFullVideo();
            }

            @Override
            public void onAdShow() {
                LogUtil.d("oppo全屏广告展示");
                if (null != mFullVideoProxyListener) {
                    mFullVideoProxyListener.onAdShow();
                }
            }

            @Override
            public void onAdFailed(int errCode, String failedReason) {
                LogUtil.e(String.format("oppo全屏广告失败，渠道错误码: %1d,渠道错误信息: %2s", errCode, failedReason));
                isReady = false;
                if (null != mFullVideoProxyListener) {
                    mFullVideoProxyListener.onAdShowFailed(errCode, failedReason);
                }
            }

            @Override
            public void onAdClick() {
                LogUtil.d("oppo全屏广告点击");
                if (null != mFullVideoProxyListener) {
                    mFullVideoProxyListener.onAdClick();
                }
            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onAdFailed(String reason) {

            }
        });
    }

    @Override
    public void loadFullVideo() {
        if (null != mInterstitialAd) {
            mInterstitialAd.loadAd();
        }
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void showFullVideo(IFullVideoProxyListener listener) {
        // The listener is stored even when the call returns early, so later events always go to
        // the most recent listener.
        this.mFullVideoProxyListener = listener;
        if (!isCanPlayFullScreen()) {
            LogUtil.e("oppo全屏视频冷却中");
            return;
        }
        if (null != mInterstitialAd && isReady) {
            mInterstitialAd.showAd();
            // The timestamp is taken when the show is requested, so the cooldown runs from the
            // start of playback, not from its end.
            setShowFullScreen();
        } else {
            LogUtil.e("oppo全屏视频播放失败，可能未加载成功导致");
            // A miss starts a load but does not play anything, and the listener gets no callback.
            // The caller has to call again once isReady turns true.
            loadFullVideo();
        }
    }

    public void setShowFullScreen() {
        lastShowFullVideoTime = new Date().getTime();
    }

    public boolean isCanPlayFullScreen() {
        // Example: with a cool time of 30000 and a last show at 100000 ms, a check at 125000 gives
        // 25000, which is not greater than 30000, so it refuses. The test is strict, so exactly
        // 130000 also refuses.
        return new Date().getTime() - lastShowFullVideoTime > ConfigParser.getInstance().getVideoCoolTime();
    }
}
