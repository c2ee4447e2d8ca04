/*
 * Shows an OPPO banner at the bottom centre of an activity and rebuilds it every minute.
 * initBanner must run first: it holds the activity weakly, reads banner_id and adds an empty
 * FrameLayout overlay. showBanner creates a fresh BannerAd, puts its view in that layout, loads it
 * and schedules message 1 for 60 s later. When message 1 fires, the banner is rebuilt if the app
 * is in the foreground; otherwise the check is retried after another minute.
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

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.listener.IBannerProxyListener;
import com.oo.sdk.utils.AppUtils;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;

import java.lang.ref.WeakReference;

public class ProxyBanner implements IBannerAd {
    private BannerAd mBannerAd;
    private String bannerId;
    private FrameLayout mBannerContainer;
    private IBannerProxyListener mBannerListener;
    private final static int CHECK_NETWORK = 0x00000011;
    private WeakReference<Activity> weakReference;
    // Message 1 periodically refreshes the banner while the app is in the foreground
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    if (AppUtils.isRunningForeground(weakReference.get())) {
                        // hideBanner destroys the old ad before showBanner builds a new one, and
                        // showBanner queues the next refresh itself.
                        hideBanner();
                        showBanner();
                    } else {
                        // Removing pending messages first keeps at most one refresh queued, so
                        // repeated scheduling never stacks timers.
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 1000 * 60);
                    }
                }
                break;
            }
            return true;
        }
    });

    @Override
    public void initBanner(Activity activity) {
        weakReference = new WeakReference<Activity>(activity);
        bannerId = PlacementIdUtil.getPlacements(activity, "oppo").get("banner_id");
        mBannerContainer = new FrameLayout(activity);
        // WRAP_CONTENT with BOTTOM|CENTER_HORIZONTAL centres the banner along the bottom edge, on
        // top of the content already there.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        activity.addContentView(mBannerContainer, param);
    }

    @Override
    public void setBannerContainer(ViewGroup adContainer, ViewGroup.LayoutParams p) {
    }

    @Override
    public void showBanner() {
        // A new BannerAd replaces the field on every call; the refresh path destroys the previous
        // one first through hideBanner.
        mBannerAd = new BannerAd(weakReference.get(), bannerId);
        IBannerAdListener listener = new IBannerAdListener() {
            @Override
            public void onAdReady() {
                LogUtil.d("oppo banner准备好了");
            }

            @Override
            public void onAdClose() {
                LogUtil.d("oppo banner关闭");
                if (mBannerListener != null) {
                    mBannerListener.closeBanner();
                }
                // After a close, the banner stays away until the next refresh 60 s later.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000 * 60);
            }

            @Override
            public void onAdShow() {
                LogUtil.d("oppo banner展示");
                if (mBannerListener != null) {
                    mBannerListener.showBanner();
                }
            }

            @Override
            public void onAdFailed(int errCode, String failedReason) {
                LogUtil.e(String.format("opop banner失败，渠道错误码: %1d,渠道错误信息: %2s", errCode, failedReason));
            }

            @Override
            public void onAdClick() {
                LogUtil.d("oppo banner点击");
            }

            @Override
            public void onAdFailed(String reason) {

            }
        };
        mBannerAd.setAdListener(listener);
        View adView = mBannerAd.getAdView();
        // The old view is removed before the new one is added, so the container holds only one
        // banner; the view is attached before loadAd.
        if (null != adView && null != mBannerContainer) {
            mBannerContainer.removeAllViews();
            mBannerContainer.addView(adView);
        }
        if (null != mBannerAd) {
            mBannerAd.loadAd();
        }
        // 1000 * 60 = 60000 ms, so the banner is rebuilt about once a minute while the app stays
        // in front.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000 * 60);
    }

    @Override
    public void hideBanner() {
        // The null checks let this run before initBanner or showBanner. It does not cancel the
        // pending message 1, so the banner comes back within a minute.
        if (null != mBannerContainer) {
            mBannerContainer.removeAllViews();
        }
        if (null != mBannerAd) {
            mBannerAd.destroyAd();
        }
    }

    @Override
    public void setBannerListener(IBannerProxyListener listener) {
        mBannerListener = listener;
    }
}
