/*
 * Stand-in for the channel's sign-in and billing SDK, which is not rebuilt. It answers as the
 * channel would, on the calling thread: init succeeds when an app id and key are given; each
 * sign-in makes a fresh account and sub token, or, when the user closes the sign-in, an empty
 * one; billing always answers unpaid; role reports, logout and exit are confirmed.
 */
package com.private_gamesdk_2026;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.private_gamesdk_2026.core.hema.protect.SdkHemaSecureBridge_Callback;
import com.private_gamesdk_2026.core.hema.protect.SdkHemaSecureBridge_Init;
import com.private_gamesdk_2026.core.hema.protect.SdkHemaSecureBridge_PayOrder;
import com.private_gamesdk_2026.core.hema.protect.SdkHemaSecureBridge_RoleData;
import com.private_gamesdk_2026.core.hema.protect.SdkHemaSecureBridge_UserData;

import java.util.UUID;

public class SdkHemaSecureProxy {
    private static final String TAG = "SdkHemaSecureProxy";
    private static String appId;
    private static String appKey;
    private static SdkHemaSecureBridge_Callback callback;
    private static SdkHemaSecureBridge_Init bridge;
    private static boolean userClosesSignIn;

    public static void init(Activity activity, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static void setCallback(SdkHemaSecureBridge_Callback cb) {
        callback = cb;
    }

    /** Whether the user closes the next sign-in windows instead of signing in. */
    public static void setUserClosesSignIn(boolean closes) {
        userClosesSignIn = closes;
    }

    public static void start() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            callback.onInitFinished(1, "app id or app key missing");
            return;
        }
        callback.onProtocolEnd(true);
        callback.onInitFinished(0, "ok");
    }

    public static SdkHemaSecureBridge_Init getBridge() {
        return bridge;
    }

    public static void login() {
        if (userClosesSignIn) {
            bridge = new SdkHemaSecureBridge_Init("");
            callback.onLoginFinished(2, "sign-in closed", null);
        } else {
            SdkHemaSecureBridge_UserData user = new SdkHemaSecureBridge_UserData();
            user.accountId = UUID.randomUUID().toString();
            user.playerName = "player-" + user.accountId.substring(0, 8);
            bridge = new SdkHemaSecureBridge_Init(UUID.randomUUID().toString().replace("-", ""));
            callback.onLoginFinished(0, "ok", user);
        }
        callback.onFlowComplete();
    }

    public static void logout() {
        bridge = null;
        callback.onLogoutFinished(0, "ok");
    }

    public static void exit() {
        callback.onExitFinished(0, "ok");
    }

    public static void createRecharge(SdkHemaSecureBridge_PayOrder order) {
        Log.i(TAG, "createRecharge orderNo=" + order.orderNo + " productId=" + order.productId
                + " productName=" + order.productName + " price=" + order.productPrice
                + " server=" + order.serverId + "/" + order.serverName + " role=" + order.roleId
                + "/" + order.roleName + " extInfo=" + order.extInfo);
        callback.onPayFinished(1, "unpaid", order);
    }

    public static void onUpRole(SdkHemaSecureBridge_RoleData role) {
        Log.i(TAG, "onUpRole " + role.uploadType + " roleId=" + role.roleId + " roleName=" + role.roleName
                + " level=" + role.roleLevel + " server=" + role.serverId + "/" + role.serverName
                + " fighting=" + role.fightingCapacity);
        callback.onUpRoleFinished(0, "role " + role.uploadType + " reported");
    }
}
