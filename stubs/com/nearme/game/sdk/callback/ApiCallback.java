/*
 * Stand-in for the OPPO game-center SDK: the result of a game-center call such as login.
 */
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String message, int code);
}
