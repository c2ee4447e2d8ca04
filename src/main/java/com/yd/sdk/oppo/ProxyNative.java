/*
 * Shows a self-rendered native ad inside a layout found by name and laid over the activity
 * content. initNative inflates the layout, keeps its views, adds it hidden, and creates a
 * NativeAd for the "native_id" placement. loadNative
 * sends a request, and onAdSuccess keeps only the first ad returned. showNative fills the views
 * from that ad and reports the impression; if no valid ad is held, it requests one instead.
 * isReady is derived from the held ad data, and failure callbacks leave that data unchanged.
 */
package com.yd.sdk.oppo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.oo.sdk.proxy.INativeAd;
import com.oo.sdk.proxy.listener.INativeAdProxyListener;
import com.oo.sdk.utils.IdentifierGetter;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class ProxyNative implements INativeAd {

    /**
     * Weak reference to the activity, set on each initNative call.
     */
    private WeakReference<Activity> weakReference;
    private NativeAd mNativeAd;
    private boolean isReady = false;
    /**
     * Only the first ad of a successful response is kept; each later success replaces it.
     */
    private INativeAdData mINativeAdData;//广告数据

    /**
     * Root of the inflated ad layout, kept GONE until showNative has a valid ad to display.
     */
    private RelativeLayout nativeAdContainer;
    private ImageView img_iv;//图片资源
    private ImageView logo_iv;//品牌logo
    private TextView title_tv;//广告标题
    private TextView desc_tv;//广告描述
    private ImageView close_iv;
    private Button click_bn;//点击按钮

    public void initNative(Activity mActivity) {
        weakReference = new WeakReference<>(mActivity);
        // The layout is resolved by name through IdentifierGetter, so the host app must contain
        // it; it is inflated without a parent so addContentView can attach it later.
        View inflate = LayoutInflater.from(weakReference.get()).inflate(IdentifierGetter.getLayoutIndentifier(weakReference.get(), "native_text_img_320_210"), null);
        // Each view is found by name inside the same inflated tree, so every listed ID must exist
        // in that layout.
        nativeAdContainer = inflate.findViewById(IdentifierGetter.getIDIndentifier(mActivity, "native_ad_container"));
        nativeAdContainer.setVisibility(View.GONE);

        img_iv = inflate.findViewById(IdentifierGetter.getIDIndentifier(mActivity, "img_iv"));
        logo_iv = inflate.findViewById(IdentifierGetter.getIDIndentifier(mActivity, "logo_iv"));
        title_tv = inflate.findViewById(IdentifierGetter.getIDIndentifier(mActivity, "title_tv"));
        desc_tv = inflate.findViewById(IdentifierGetter.getIDIndentifier(mActivity, "desc_tv"));
        close_iv = inflate.findViewById(IdentifierGetter.getIDIndentifier(mActivity, "close_iv"));
        click_bn = inflate.findViewById(IdentifierGetter.getIDIndentifier(mActivity, "click_bn"));

        final String adPositionId = PlacementIdUtil.getPlacements(mActivity, "oppo").get("native_id");
        // addContentView lays the ad over the activity's existing content at full width and
        // wrapped height, not replacing it.
        mActivity.addContentView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mNativeAd = new NativeAd(mActivity, adPositionId, new INativeAdListener() {

            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                // A null or empty list leaves any previously held ad data in place.
                if (list != null && list.size() > 0) {
                    LogUtil.d("oppo native 加载原生广告成功");
                    mINativeAdData = list.get(0);
                }
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                // 广告请求失败（整体）
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                // 广告素材加载失败（单个）
            }
        });
    }

    public void loadNative() {
        if (null != mNativeAd) {
            mNativeAd.loadAd();
        }
    }

    @Override
    public void showNative(INativeAdProxyListener iNativeAdProxyListener) {
        // Needs both held data and isAdValid. If either is missing, the else branch only requests
        // an ad, so the first call after initNative usually just loads. A later call, after
        // onAdSuccess, actually displays it.
        if (null != mINativeAdData && mINativeAdData.isAdValid()) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            // Only the first image file is shown; an ad with no images leaves img_iv as it was.
            if (null != mINativeAdData.getImgFiles() && mINativeAdData.getImgFiles().size() > 0) {
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), img_iv);
            }
            if (null != mINativeAdData.getLogoFile()) {
                showImage(mINativeAdData.getLogoFile().getUrl(), logo_iv);
            }
            // A null title or description is shown as empty text rather than leaving the previous
            // ad's text.
            title_tv.setText(null == mINativeAdData.getTitle() ? "" : mINativeAdData.getTitle());
            desc_tv.setText(null == mINativeAdData.getDesc() ? "" : mINativeAdData.getDesc());
            close_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only hides the container; the ad data is kept, so a later showNative
                    // can display the same ad again while it stays valid.
                    nativeAdContainer.setVisibility(View.GONE);
                }
            });
            click_bn.setText(null == mINativeAdData.getClickBnText() ? "" : mINativeAdData.getClickBnText());
            click_bn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the clicked button to the SDK so the click is reported against this
                    // ad.
                    mINativeAdData.onAdClick(view);
                }
            });
            // Reports the impression with the container only after all views are filled and made
            // visible.
            mINativeAdData.onAdShow(nativeAdContainer);
        } else {
            loadNative();
        }
    }

    private void showImage(String imgUrl, ImageView imageView) {
        // Uses Universal Image Loader's singleton, which must be configured with init before
        // displayImage is called.
        ImageLoader.getInstance().displayImage(imgUrl, imageView);
    }

    public boolean isReady() {
        // Computed from the held ad rather than a stored flag, so the result changes when the ad
        // stops being valid.
        return null != mINativeAdData && mINativeAdData.isAdValid();
    }

    public void onDestroy() {

    }

}
