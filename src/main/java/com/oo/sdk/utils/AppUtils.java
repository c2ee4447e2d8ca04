/*
 * Answers whether this app's process currently runs at foreground importance, by matching running
 * processes by package name. It keeps no state, so each call queries ActivityManager anew.
 */
package com.oo.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;

public class AppUtils {
    /**
     * True when this app's process is among the running ones at foreground importance.
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null list means no process info came back, which counts as not foreground.
        if (am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            // Only a process named exactly as the package matches, so a process with a ":" suffix
            // in its name is not counted; the first match decides.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
