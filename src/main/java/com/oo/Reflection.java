/*
 * Lifts the platform's restriction on hidden APIs (Android 9 and later) for this process.
 */
package com.oo;

import android.content.Context;
import android.os.Build;

import com.oo.sdk.utils.LogUtil;

import java.lang.reflect.Method;

public class Reflection {
    /**
     * Reaches VMRuntime.setHiddenApiExemptions through reflection on reflection, so the call is
     * made by the platform's own classes, and exempts every signature ("L" prefixes them all).
     * Where this cannot be done it only logs.
     */
    public static void unseal(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntime = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntime, "getRuntime", null);
            Method setExemptions = (Method) getDeclaredMethod.invoke(vmRuntime, "setHiddenApiExemptions", new Class[]{String[].class});
            setExemptions.invoke(getRuntime.invoke(null), new Object[]{new String[]{"L"}});
        } catch (Throwable e) {
            LogUtil.e("unseal failed: " + e);
        }
    }
}
