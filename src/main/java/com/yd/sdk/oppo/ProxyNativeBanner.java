/*
 * Shows a 320x80 dp template native ad inside a FrameLayout pinned to the bottom centre of the
 * activity content. initNativeBanner creates that container. On its first use, showNativeBanner
 * makes loadAd create a NativeTempletAd for the "native_banner_id" placement; every call then
 * issues a new request. On success, the previous template view is destroyed, the container is
 * cleared and the first returned view is added and rendered. hideNativeBanner and the SDK's close
 * callback empty the container. A main-looper handler redisplays the banner when its message
 * arrives, but only while the app is in the foreground; otherwise it reposts itself after 60
 * seconds.
 */
package com.yd.sdk.oppo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;
import com.oo.sdk.proxy.INativeBannerAd;
import com.oo.sdk.proxy.listener.INativeBannerProxyListener;
import com.oo.sdk.utils.AppUtils;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * oppo 原生广告
 */
public class ProxyNativeBanner implements INativeBannerAd {

    /**
     * The handler and loadAd both dereference this, so initNativeBanner must run first and the
     * activity must still be alive.
     */
    private WeakReference<Activity> weakReference;

    /**
     * Message code used both when posting the refresh and when filtering it in handleMessage.
     */
    private static final int SHOW_NATIVE_BANNER_MSG = 0X103;
    /**
     * 下次广告开始等待时间
     */
    private static final long refreshBannerTime = 60 * 1000;
    /**
     * Bound to the main looper so handleMessage changes views on the UI thread, whichever thread
     * posted the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SHOW_NATIVE_BANNER_MSG) {
                // 页面活跃时才展示banner
                if (AppUtils.isRunningForeground(weakReference.get())) {
                    // Hiding before showing clears the old view, so the container ends up holding
                    // only the newly loaded one.
                    hideNativeBanner();
                    showNativeBanner();
                } else {
                    delayShowBanner(SHOW_NATIVE_BANNER_MSG, refreshBannerTime);
                }
            }
            // Returning true marks every message as handled, so Handler's own handleMessage is not
            // called.
            return true;
        }
    });

    private NativeTempletAd mNativeTempletAd;
    /**
     * The template view currently on screen; it is destroyed before a newly loaded one replaces
     * it.
     */
    private INativeTempletAdView mINativeTempletAdView;
    private boolean mLoadSuccess;

    private FrameLayout mBannerContainer;
    private INativeBannerProxyListener mNativeBannerListener;

    private FrameLayout nativeBannerContainer;
    private ImageView close;

    @Override
    public void initNativeBanner(Activity mActivity) {
        weakReference = new WeakReference<>(mActivity);
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Bottom and horizontal-centre gravity pin the wrap-content banner to the foot of the
        // screen.
        bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mBannerContainer = new FrameLayout(weakReference.get());
        // addContentView places the container over the activity's current layout instead of
        // replacing it.
        weakReference.get().addContentView(mBannerContainer, bannerParams);
    }

    @Override
    public void setNativeBannerContainer(ViewGroup nativeBannerContainer, ViewGroup.LayoutParams bannerParams) {

    }

    private void loadAd() {
        // The ad object is created only once, so the placement id and size are read on the first
        // load; later calls reuse it and just request again.
        if (null == mNativeTempletAd) {
            final String adId = PlacementIdUtil.getPlacements(weakReference.get(), "oppo").get("native_banner_id");
            // Requests a 320 dp by 80 dp template.
            NativeAdSize nativeAdSize = new NativeAdSize.Builder().setWidthInDp(320).setHeightInDp(80).build();
            mNativeTempletAd = new NativeTempletAd(weakReference.get(), adId, nativeAdSize, new INativeTempletAdListener() {
                @Override
                public void onAdSuccess(List<INativeTempletAdView> nativeTempletAdViewList) {
                    LogUtil.d("onAdSuccess size=" + (null == nativeTempletAdViewList ? "null" : nativeTempletAdViewList.size()));

                    View adView;
                    if (nativeTempletAdViewList != null && nativeTempletAdViewList.size() > 0) {
                        // Destroys the previously shown template view before it is dropped from
                        // the field.
                        if (mINativeTempletAdView != null) {
                            mINativeTempletAdView.destroy();
                        }
                        // Makes the container visible again in case onAdClose hid it earlier.
                        if (mBannerContainer.getVisibility() != View.VISIBLE) {
                            mBannerContainer.setVisibility(View.VISIBLE);
                        }

                        if (mBannerContainer.getChildCount() > 0) {
                            mBannerContainer.removeAllViews();
                        }
                        mINativeTempletAdView = nativeTempletAdViewList.get(0);
                        adView = mINativeTempletAdView.getAdView();
                        // If the SDK returns no view, nothing is added and render is skipped,
                        // leaving the container empty but visible.
                        if (null != adView) {
                            mBannerContainer.addView(adView);
                            // Render is called only after the view is attached to the container.
                            mINativeTempletAdView.render();
                        }
                    }
                }

                @Override
                public void onAdFailed(NativeAdError nativeAdError) {
                    LogUtil.d("onAdFailed nativeAdError=" + (null == nativeAdError ? "null" : nativeAdError.toString()));
                }

                @Override
                public void onAdClick(INativeTempletAdView iNativeTempletAdView) {
                    LogUtil.d("onAdClick iNativeTempletAdView=" + (null == iNativeTempletAdView ? "null" : iNativeTempletAdView));
                }


                @Override
                public void onAdShow(INativeTempletAdView iNativeTempletAdView) {
                    LogUtil.d("onAdShow iNativeTempletAdView=" + (null == iNativeTempletAdView ? "null" : iNativeTempletAdView));
                }


                @Override
                public void onAdClose(INativeTempletAdView iNativeTempletAdView) {
                    LogUtil.d("onAdClose iNativeTempletAdView=" + (null == iNativeTempletAdView ? "null" : iNativeTempletAdView));
                    // A close clears and hides the container; the next successful load makes it
                    // visible again.
                    if (null != mBannerContainer && mBannerContainer.getChildCount() > 0) {
                        mBannerContainer.removeAllViews();
                        mBannerContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onRenderSuccess(INativeTempletAdView iNativeTempletAdView) {
                    LogUtil.d("onRenderSuccess iNativeTempletAdView=" + (null == iNativeTempletAdView ? "null" : iNativeTempletAdView));
                }

                @Override
                public void onRenderFailed(NativeAdError nativeAdError, INativeTempletAdView iNativeTempletAdView) {
                    LogUtil.d("onRenderFailed nativeAdError=" + (null == nativeAdError ? "null" : nativeAdError.toString()) + ",iNativeTempletAdView=" + (null == iNativeTempletAdView ? "null" : iNativeTempletAdView));
                }
            });
        }
        // Runs on every call, including the first, so each showNativeBanner issues a new request.
        mNativeTempletAd.loadAd();
        hideSoftInput();
    }


    private void hideSoftInput() {
        weakReference.get().getCurrentFocus();
    }


    @Override
    public void showNativeBanner() {
        loadAd();
        delayShowBanner(SHOW_NATIVE_BANNER_MSG, refreshBannerTime);
    }

    @Override
    public void hideNativeBanner() {
        if (null != mBannerContainer) {
            // Only removes children; the container stays visible and the template view is
            // destroyed only when the next ad arrives.
            mBannerContainer.removeAllViews();
        }
    }

    @Override
    public void setNativeBannerListener(INativeBannerProxyListener iNativeBannerProxyListener) {
        this.mNativeBannerListener = iNativeBannerProxyListener;
    }


    private void delayShowBanner(int msgWhat, long delayMillis) {
        // Removing pending messages first keeps at most one refresh queued; two calls 10 s apart
        // leave a single message due 60 s after the second.
        handler.removeMessages(msgWhat);
        handler.sendEmptyMessageDelayed(msgWhat, delayMillis);
    }

}
