/*
 * The results that the union SDK hands to the game side.
 */
package com.dratalix.union.open.game;

public interface SQUnionSDKListener {
    void onInitSuccess();

    void onInitFailed(String msg);

    void onLoginSuccess(String token);

    void onLoginFailed(String msg);

    void onSwitchAccount(String msg);

    void onLogout();

    void onLogoutFailed(String msg);

    void onExitSuccess();

    void onExitFailed();

    void onPayCancel();

    void onPaySuccess(String msg);

    void onPayFailed(String msg);

    void onOtherResult(int code, String msg, Object data);
}
