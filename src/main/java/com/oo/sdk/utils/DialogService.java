/*
 * The help (customer-service) dialog that the floating menu opens.
 */
package com.oo.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Works like the privacy dialog, but shows the service_text string under its own title.
 */
public class DialogService {
    public static void show(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("客服");
        // service_text is looked up by name at runtime, so the app must define that string
        // resource.
        builder.setMessage(activity.getResources().getIdentifier("service_text", "string", activity.getPackageName()));
        // A null listener lets the button just dismiss the dialog.
        builder.setPositiveButton("确定", null);
        builder.show();
    }
}
