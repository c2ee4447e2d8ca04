/*
 * Thin wrappers that send debug, error and verbose messages to logcat under one shared tag.
 */
package com.oo.sdk.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "oo-sdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
