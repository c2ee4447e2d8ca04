/*
 * Keeps the application context that the oo sdk reads its config through.
 */
package com.oo.sdk.config;

import android.content.Context;

public class RGlobal {
    private static Context context;

    public static void setContext(Context context) {
        RGlobal.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
