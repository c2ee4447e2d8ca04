/*
 * The app's Application: runs the channel's start-up work (device check, analytics, ad SDK and
 * game center) and configures Universal Image Loader, which the native ad's images need.
 */
package com.oo.game;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.yd.sdk.oppo.ProxyAd;

import java.lang.reflect.Proxy;
import java.util.Arrays;

public class GameApp extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ProxyAd.getInstance().getAccountProxy().attachInit(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        ProxyAd.getInstance().getFormProxy().applicationInit(this, toasting(this, IInitSDKListener.class));
    }

    /**
     * A listener of the given oo sdk type that tells the person each result it hears as a Toast:
     * the method's name and its arguments, if any.
     */
    static <T> T toasting(Context context, Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            String text = method.getName() + (args == null ? "" : " " + Arrays.toString(args));
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            return null;
        }));
    }
}
