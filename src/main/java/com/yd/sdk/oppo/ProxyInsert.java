/*
 * Wraps the ad SDK's interstitial ad behind the IInsertAd proxy interface. initInsert builds the
 * ad from the "insert_id" placement and attaches one listener. That listener tracks readiness and
 * passes show, click, close and failure events to the proxy listener from the latest showInsert
 * call. Loading depends on initInsert running first, because until then the ad field is null and
 * loadInsert does nothing. Every close starts a fresh load, so an ad is queued for the next show.
 */
package com.yd.sdk.oppo;

import android.app.Activity;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.oo.sdk.proxy.IInsertAd;
import com.oo.sdk.proxy.listener.IInsertProxyListener;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;

import java.lang.ref.WeakReference;

/**
 * oppo插屏
 */
public class ProxyInsert implements IInsertAd {

    /**
     * Held weakly so this proxy does not keep the activity alive; it is replaced on every
     * initInsert call.
     */
    private WeakReference<Activity> weakReference;

    private InterstitialAd mInterstitialAd;
    private IInsertProxyListener mInsertProxyListener;//插屏广告的回调监听
    /**
     * Set true only in onAdReady and cleared on close or failure; isReady returns it without
     * querying the SDK.
     */
    private boolean isReady = false;

    @Override
    public void initInsert(Activity mActivity) {
        weakReference = new WeakReference<>(mActivity);
        // Reads the "insert_id" entry from the "oppo" placement map.
        final String insert_id = PlacementIdUtil.getPlacements(mActivity, "oppo").get("insert_id");
        //插屏广告初始化
        mInterstitialAd = new InterstitialAd(mActivity, insert_id);
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                LogUtil.d("oppo插屏广告准备好了");
                isReady = true;
            }

            @Override
            public void onAdClose() {
                LogUtil.d("oppo插屏广告关闭");
                // Cleared before the reload so callers see not-ready until onAdReady fires for the
                // new ad.
                isReady = false;
                if (null != mInsertProxyListener) {
                    mInsertProxyListener.onInsertClose();
                }
                // The closed show's listener hears nothing of the reload; the next show sets one.
                mInsertProxyListener = null;
                // Requests the next ad as soon as this one closes, so repeated shows need no
                // explicit load between them.
                loadInsert();
            }

            @Override
            public void onAdShow() {
                LogUtil.d("oppo插屏广告展示");
                if (null != mInsertProxyListener) {
                    mInsertProxyListener.onInsertShow();
                }
            }

            @Override
            public void onAdFailed(String reason) {

            }

            @Override
            public void onAdFailed(int errCode, String failedReason) {
                LogUtil.e(String.format("oppo插屏广告失败，渠道错误码: %1d,渠道错误信息: %2s", errCode, failedReason));
                isReady = false;
                if (null != mInsertProxyListener) {
                    mInsertProxyListener.onInsertShowFailed(errCode, failedReason);
                }
            }

            @Override
            public void onAdClick() {
                LogUtil.d("oppo插屏广告点击");
                if (null != mInsertProxyListener) {
                    mInsertProxyListener.onInsertClick();
                }
            }
        });
    }

    @Override
    public void loadInsert() {
        if (null != mInterstitialAd) {
            mInterstitialAd.loadAd();
        }
    }


    /**
     * 展示插屏广告
     */
    @Override
    public void showInsert(IInsertProxyListener iInsertProxyListener) {
        // Stored before showing because the SDK callbacks read this field when events arrive; each
        // showInsert call replaces the previous listener.
        this.mInsertProxyListener = iInsertProxyListener;
        if (null != mInterstitialAd && isReady) {
            mInterstitialAd.showAd();
        } else {
            LogUtil.e("oppo插屏广告展示失败，可能未加载成功导致");
            loadInsert();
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
