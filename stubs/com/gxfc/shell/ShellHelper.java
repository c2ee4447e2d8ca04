/*
 * Stand-in for the outside shell library's ShellHelper, which no registry serves. Nothing more is
 * known of it than that init is given a context at start-up: it keeps the application context.
 */
package com.gxfc.shell;

import android.content.Context;

public class ShellHelper {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
