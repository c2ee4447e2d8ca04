/*
 * The privacy-policy dialog that the floating menu opens.
 */
package com.oo.sdk.commonlibrary;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogAgreement {
    public static void showPrivacy(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("隐私政策");
        // getIdentifier finds privacy_text by name at runtime, and setMessage takes the resulting
        // string resource id.
        builder.setMessage(activity.getResources().getIdentifier("privacy_text", "string", activity.getPackageName()));
        // A null listener lets the button just dismiss the dialog.
        builder.setPositiveButton("确定", null);
        builder.show();
    }
}
