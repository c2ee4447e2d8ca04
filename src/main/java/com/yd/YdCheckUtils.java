/*
 * Decides whether the device counts as abnormal, i.e. rooted: a build signed with test keys, or
 * an su binary in one of the system folders.
 */
package com.yd;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class YdCheckUtils {
    private static final String[] SU_FOLDERS = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/"};

    public static boolean Check(Context context) {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String folder : SU_FOLDERS) {
            if (new File(folder + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
