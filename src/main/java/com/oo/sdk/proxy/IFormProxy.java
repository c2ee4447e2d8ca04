/*
 * SDK start-up in two stages: applicationInit from the Application, then initSDK per Activity.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import android.content.Context;

import com.oo.sdk.proxy.listener.IInitSDKListener;

public interface IFormProxy {
    void applicationInit(Context context, IInitSDKListener listener);

    void initSDK(Activity activity, IInitSDKListener callback);
}
