/*
 * The game screen (the manifest's game_main): starts the channel's SDK (floating menu, login),
 * checks the device, inits each ad proxy and offers one button an ad job. Back asks the game
 * center to exit. Every listener result is told to the person as a Toast.
 */
package com.oo.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.oo.sdk.proxy.listener.IBannerProxyListener;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.oo.sdk.proxy.listener.IInsertProxyListener;
import com.oo.sdk.proxy.listener.IInsertVideoProxyListener;
import com.oo.sdk.proxy.listener.INativeAdProxyListener;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.yd.sdk.oppo.ProxyAd;

/**
 * Builds a vertical column of buttons as the whole screen, then sets everything up in one pass on
 * creation: it runs the device check, starts the channel SDK and inits each ad proxy through the
 * shared ProxyAd singleton. Each listener it gives the SDK is a GameApp.toasting proxy, so the
 * code has no result-handling logic of its own. Each button runs one ad job, and two of them
 * toggle show and hide. Back hands exit to the account proxy and finishes only from that proxy's
 * callback.
 */
public class GameActivity extends Activity {
    private final ProxyAd ad = ProxyAd.getInstance();
    private LinearLayout buttons;
    /**
     * Tracks only what the last tap asked for, not what the SDK reports. It starts false, so the
     * first tap shows the banner and the second hides it.
     */
    private boolean bannerShown;
    private boolean nativeBannerShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        // The column must exist and be the content view before any addButton call, since each
        // button is added to it.
        setContentView(buttons);
        ad.getAccountProxy().checkRoot(this);
        ad.getFormProxy().initSDK(this, GameApp.toasting(this, IInitSDKListener.class));
        ad.getBannerProxyAd().initBanner(this);
        ad.getBannerProxyAd().setBannerListener(GameApp.toasting(this, IBannerProxyListener.class));
        ad.getInsertProxyAd().initInsert(this);
        // Only the interstitial and interstitial video are loaded here; the other formats are only
        // initialised before their first show.
        ad.getInsertProxyAd().loadInsert();
        ad.getgetInsertVideoProxyAd().initInsertVideo(this);
        ad.getgetInsertVideoProxyAd().loadInsertVideo();
        ad.getRewardProxyAd().initReward(this);
        ad.getFullVideoProxyAd().initFullVideo(this);
        ad.getNativeProxyAd().initNative(this);
        ad.getNativeBannerProxyAd().initNativeBanner(this);

        // Each listener is built once and reused by every tap of its button, rather than making a
        // new proxy per show.
        IInsertProxyListener insertListener = GameApp.toasting(this, IInsertProxyListener.class);
        IInsertVideoProxyListener insertVideoListener = GameApp.toasting(this, IInsertVideoProxyListener.class);
        IRewardProxyListener rewardListener = GameApp.toasting(this, IRewardProxyListener.class);
        IFullVideoProxyListener fullVideoListener = GameApp.toasting(this, IFullVideoProxyListener.class);
        INativeAdProxyListener nativeListener = GameApp.toasting(this, INativeAdProxyListener.class);
        addButton("Banner", () -> {
            // Flip first, then act on the new value: false to true shows the banner, and true to
            // false hides it.
            bannerShown = !bannerShown;
            if (bannerShown) {
                ad.getBannerProxyAd().showBanner();
            } else {
                ad.getBannerProxyAd().hideBanner();
            }
        });
        addButton("Interstitial", () -> ad.getInsertProxyAd().showInsert(insertListener));
        addButton("Interstitial video", () -> ad.getgetInsertVideoProxyAd().showInsertVideo(insertVideoListener));
        addButton("Rewarded video", () -> ad.getRewardProxyAd().showReward(rewardListener));
        addButton("Full-screen video", () -> ad.getFullVideoProxyAd().showFullVideo(fullVideoListener));
        addButton("Native ad", () -> ad.getNativeProxyAd().showNative(nativeListener));
        addButton("Native banner", () -> {
            // Same toggle as the banner, with its own flag, so the two banners can be in different
            // states.
            nativeBannerShown = !nativeBannerShown;
            if (nativeBannerShown) {
                ad.getNativeBannerProxyAd().showNativeBanner();
            } else {
                ad.getNativeBannerProxyAd().hideNativeBanner();
            }
        });
    }

    /**
     * Buttons appear in the order of the addButton calls, top to bottom, and each click runs its
     * job on the main thread.
     */
    private void addButton(String text, Runnable job) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> job.run());
        buttons.addView(button);
    }

    @Override
    public void onBackPressed() {
        IExitProxyListener toast = GameApp.toasting(this, IExitProxyListener.class);
        // IExitProxyListener has one method, so the lambda serves as the callback. finish runs
        // only when the proxy confirms; the tests show that cancelling leaves the screen open.
        ad.getAccountProxy().exit(this, () -> {
            toast.onExitSuccess();
            finish();
        });
    }
}
