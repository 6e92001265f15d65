/*
 * Stand-in for the channel's sign-in and billing SDK (not rebuilt): the answers that it gives.
 */
package com.private_gamesdk_2026.core.hema.protect;

public interface SdkHemaSecureBridge_Callback {
    void onInitFinished(int code, String message);

    void onProtocolEnd(boolean success);

    void onLoginFinished(int code, String message, SdkHemaSecureBridge_UserData info);

    void onFlowComplete();

    void onLogoutFinished(int code, String message);

    void onPayFinished(int code, String message, SdkHemaSecureBridge_PayOrder info);

    void onUpRoleFinished(int code, String message);

    void onExitFinished(int code, String message);
}
