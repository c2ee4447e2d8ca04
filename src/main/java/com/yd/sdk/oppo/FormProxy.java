/*
 * Connects the game to the OPPO channel services. applicationInit runs at app level: it stores the
 * global context, starts Umeng analytics with the key from the "umeng" placements, starts the ad
 * SDK through initAD, and then starts GameCenterSDK. initSDK runs per activity: it builds a
 * floating-ball menu, reports success at once, and starts a login through BusinessAd that retries
 * a few times, after a delay, on failure. mFloatballManager is shared between the ball setup and
 * the menu actions, and the main-looper handler delays showing the ball and the login retries.
 */
package com.yd.sdk.oppo;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.FloatMenuCfg;
import com.huxq17.floatball.libarary.menu.MenuItem;
import com.huxq17.floatball.libarary.utils.BackGroudSeletor;
import com.huxq17.floatball.libarary.utils.DensityUtil;
import com.nearme.game.sdk.GameCenterSDK;
import com.oo.sdk.BusinessAd;
import com.oo.sdk.commonlibrary.DialogAgreement;
import com.oo.sdk.config.RGlobal;
import com.oo.sdk.proxy.IFormProxy;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.oo.sdk.utils.DialogService;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.ref.WeakReference;

public class FormProxy implements IFormProxy {

    private static final boolean PRIVACY_EXIT = true;
    private FloatBallManager mFloatballManager;
    private final static int CHECK_NETWORK = 0x00000011;
    private final static long LOGIN_RETRY_DELAY = 5000;
    private final static int LOGIN_RETRY_LIMIT = 3;
    private WeakReference<Activity> weakReference;
    /**
     * Bound to the main looper, so delayed posts such as the float-ball show run on the UI thread.
     * Returning true marks every message as handled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_NETWORK: {

                }
                break;
            }
            return true;
        }
    });

    @Override
    public void applicationInit(Context context, IInitSDKListener initSDKListener) {
        RGlobal.setContext(context);
        // The Umeng key is read from the "umeng" placement map and the channel is fixed to "oppo".
        UMConfigure.init(context, PlacementIdUtil.getPlacements(context, "umeng").get("app_key"), "oppo", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
        // Only the ad SDK's asynchronous callback notifies the listener, so success or failure may
        // arrive after applicationInit has returned.
        initAD(context, initSDKListener);
        GameCenterSDK.init(PlacementIdUtil.getPlacements(context, "oppo").get("app_secret"), context.getApplicationContext());
    }

    private void initAD(Context context, IInitSDKListener initSDKListener) {
        String appId = PlacementIdUtil.getPlacements(context, "oppo").get("app_id");
        // Boolean.parseBoolean gives false for anything but a case-insensitive "true", including a
        // null from a missing is_debug entry, so debug stays off unless it is set.
        boolean isDebug = Boolean.parseBoolean(PlacementIdUtil.getPlacements(context, "oppo").get("is_debug"));
        InitParams initParams = new InitParams.Builder().setDebug(isDebug).build();
        MobAdManager.getInstance().init(context, appId, initParams, new IInitListener() {
            @Override
            public void onSuccess() {
                LogUtil.d("oppo sdk初始化成功");
                if (null != initSDKListener) {
                    initSDKListener.onInitSuccess();
                }
            }

            @Override
            public void onFailed(String reason) {
                LogUtil.e(String.format("oppo sdk初始化失败，渠道错误信息: %1s", reason));
                if (null != initSDKListener) {
                    // Channel failures are always reported with the fixed code 500 plus the SDK's
                    // reason string.
                    initSDKListener.onInitFailed(500, reason);
                }
            }
        });
    }

    @Override
    public void initSDK(Activity activity, IInitSDKListener callback) {
        addGameBtn(activity);
        weakReference = new WeakReference<Activity>(activity);
        if (null != callback) {
            // Success is reported before login has even started, so this callback says nothing
            // about whether login worked.
            callback.onInitSuccess();
        }
        BusinessAd.getInstance().login(activity, new ILoginProxyListener() {
            private int retries = 0;

            @Override
            public void onLoginSuccess() {

            }

            @Override
            public void onLoginFailed(int errorCode, String result) {
                // A failure starts another login with this same listener after LOGIN_RETRY_DELAY
                // ms, at most LOGIN_RETRY_LIMIT times, and not once the activity is finishing.
                if (retries++ < LOGIN_RETRY_LIMIT) {
                    handler.postDelayed(() -> {
                        if (!activity.isFinishing()) {
                            BusinessAd.getInstance().login(activity, this);
                        }
                    }, LOGIN_RETRY_DELAY);
                }
            }
        });
    }

    private void addGameBtn(Activity activity) {
        initSinglePageFloatball(activity);
    }

    private void initSinglePageFloatball(Activity activity) {
        // Sizes are given in dp and converted to pixels for the screen density: a 45dp ball, and
        // menu items of 180dp by 40dp.
        int ballSize = DensityUtil.dip2px(activity, 45f);
        Drawable ballDrawable = BackGroudSeletor.getdrawble("ic_floatball", activity);
        FloatBallCfg ballCfg = new FloatBallCfg(ballSize, ballDrawable, FloatBallCfg.Gravity.RIGHT_CENTER);
        int menuItemSize = DensityUtil.dip2px(activity, 180f);
        int menuItemHeight = DensityUtil.dip2px(activity, 40f);
        FloatMenuCfg menuCfg = new FloatMenuCfg(menuItemSize, menuItemHeight);
        // Kept in a field because the menu actions need it to close the menu; a new manager is
        // created on every call.
        mFloatballManager = new FloatBallManager(activity, ballCfg, menuCfg);
        addFloatMenuItem(activity);
        // Shown 3000 ms later on the main thread; the lambda reads the field when it runs, so it
        // uses whichever manager is current at that moment.
        handler.postDelayed(() -> mFloatballManager.show(), 3000);
    }

    private void addFloatMenuItem(Activity activity) {
        // Every item runs its action and then closes the menu.
        MenuItem helpItem = new MenuItem(BackGroudSeletor.getdrawble("ic_help", activity)) {
            @Override
            public void action() {
                DialogService.show(activity);
                mFloatballManager.closeMenu();
            }
        };
        MenuItem privacyItem = new MenuItem(BackGroudSeletor.getdrawble("ic_privacy", activity)) {
            @Override
            public void action() {
                DialogAgreement.showPrivacy(activity);
                mFloatballManager.closeMenu();
            }
        };
        MenuItem moreGameItem = new MenuItem(BackGroudSeletor.getdrawble("ic_moregame", activity)) {
            @Override
            public void action() {
                GameCenterSDK.getInstance().jumpLeisureSubject();
                mFloatballManager.closeMenu();
            }
        };
        // buildMenu comes after all the addMenuItem calls, so the menu holds help, privacy and
        // more games in that order.
        mFloatballManager
                .addMenuItem(helpItem)
                .addMenuItem(privacyItem)
                .addMenuItem(moreGameItem)
                .buildMenu();
    }
}
