/*
 * Adapts the OPPO game-center account API to IAccount. login and exit forward to GameCenterSDK and
 * turn its callbacks into proxy-listener calls. attachInit and checkRoot delegate to YD's device
 * check. pay and privacy do nothing.
 */
package com.yd.sdk.oppo;

import android.app.Activity;
import android.content.Context;

import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.oo.sdk.proxy.IAccount;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.oo.sdk.proxy.listener.IPayProxyListener;
import com.oo.sdk.utils.LogUtil;
import com.yd.YD;

public class ProxyAccount implements IAccount {
    @Override
    public void login(Activity activity, ILoginProxyListener loginProxyListener) {
        LogUtil.v("opop登录");
        // The result comes back asynchronously through the SDK callback, and a null listener is
        // tolerated.
        GameCenterSDK.getInstance().doLogin(activity, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtil.v("opop登录成功");
                if (null != loginProxyListener) {
                    loginProxyListener.onLoginSuccess();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // The SDK passes the message first and the code second; they are swapped when
                // forwarded, so the listener gets (code, message).
                LogUtil.e(String.format("opop登录失败，渠道错误码: %1d,渠道错误信息: %2s", code, message));
                if (null != loginProxyListener) {
                    loginProxyListener.onLoginFailed(code, message);
                }
            }
        });
    }

    @Override
    public void exit(Activity activity, IExitProxyListener exitProxyListener) {
        GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
            @Override
            public void exitGame() {
                // The ad SDK is shut down only after the game center confirms the exit, and before
                // the caller's listener hears of it.
                MobAdManager.getInstance().exit(activity);
                if (null != exitProxyListener) {
                    exitProxyListener.onExitSuccess();
                }
            }
        });
    }

    @Override
    public void pay(Activity activity, String productId, int productNum, IPayProxyListener payProxyListener) {

    }

    @Override
    public void privacy(Activity activity) {

    }

    @Override
    public void attachInit(Context context) {
        YD.initCheck(context);
    }

    @Override
    public boolean checkRoot(Context context) {
        // True means the abnormal-device dialog is now showing, and the process ends when its
        // button is tapped.
        return YD.check(context);
    }
}
