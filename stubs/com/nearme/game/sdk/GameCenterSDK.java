/*
 * Stand-in for the OPPO game-center SDK (a sign-in service: no account is reached). doLogin asks
 * the player in a plain dialog, where confirm signs in and cancel fails; onExit asks to confirm
 * leaving; jumpLeisureSubject opens the game center's page with the context kept by init.
 */
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {
    public static final int CODE_LOGIN_CANCELLED = 1004;
    private static final String LEISURE_PAGE = "oppogamecenter://leisure";
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();
    private Context context;
    private String appSecret;

    public static void init(String appSecret, Context context) {
        INSTANCE.appSecret = appSecret;
        INSTANCE.context = context;
    }

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void doLogin(Activity activity, ApiCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("OPPO game center")
                .setMessage("Sign in to play")
                .setCancelable(false)
                .setPositiveButton("Sign in", (dialog, which) -> callback.onSuccess("token-" + appSecret))
                .setNegativeButton("Cancel", (dialog, which) -> callback.onFailure("login cancelled", CODE_LOGIN_CANCELLED))
                .show();
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.exitGame())
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void jumpLeisureSubject() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LEISURE_PAGE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
