/*
 * The union SDK's entry for the game side. init keeps the game activity, takes the app id and key
 * from the meta-data (SQ_APP_ID, SQ_APP_KEY), registers the listener and starts the channel named
 * by CHANNEL_CLASS; a channel that can't be created reports init failure. The other calls go to
 * the channel; entering the game with a role also starts the socket session, and a logout ends it.
 */
package com.dratalix.union.open.game;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dratalix.union.core.SdkContext;
import com.dratalix.union.net.WebSocketManager;
import com.dratalix.union.open.bean.PayInfo;
import com.dratalix.union.open.bean.RoleInfo;
import com.dratalix.union.open.channel.AbsChannelSdk;
import com.dratalix.union.open.channel.SQMiddleController;
import com.dratalix.union.report.ReportParams;

public class SQUnionSdk {
    private static final String TAG = "SQUnionSdk";
    /**
     * If no class of this name can be loaded, init reports failure instead of starting a channel.
     */
    static final String CHANNEL_CLASS = "com.dratalix.union.channel.ChannelSdkApi";
    private static SQUnionSdk instance;
    /**
     * Null before init, and again after a failed init; each channel call below checks it and does
     * nothing while it is null.
     */
    private AbsChannelSdk channel;

    public static synchronized SQUnionSdk getInstance() {
        if (instance == null) {
            instance = new SQUnionSdk();
        }
        return instance;
    }

    public void init(Activity activity, SQUnionSDKListener listener) {
        // Stored first because the channel's getMetaData reads the activity through SdkContext.
        SdkContext.getInstance().setActivity(activity);
        // Added before the channel starts so the listener also hears the failure from the catch
        // below or any result sent during initSDK; a listener already added is not added twice.
        SQMiddleController.getInstance().addListener(listener);
        try {
            // Needs a public no-argument constructor; a class that doesn't extend AbsChannelSdk
            // fails the cast and lands in the catch as well.
            channel = (AbsChannelSdk) Class.forName(CHANNEL_CLASS).newInstance();
            // Read before initSDK, so ReportParams holds the id and key, null where unset, when
            // the channel starts.
            ReportParams.setAppId(channel.getMetaData("SQ_APP_ID"));
            ReportParams.setAppKey(channel.getMetaData("SQ_APP_KEY"));
            channel.initSDK();
        } catch (Exception e) {
            Log.e(TAG, "channel init failed", e);
            // Drops a channel that was created but failed later, so no call below reaches a
            // half-started channel.
            channel = null;
            // Code 2 reaches each listener as onInitFailed with this message.
            SQMiddleController.getInstance().onResult(SQMiddleController.CODE_INIT_FAIL, "渠道初始化失败:" + e);
        }
    }

    public String getAppId() {
        return ReportParams.getAppId();
    }

    public void removeSDKListener(SQUnionSDKListener listener) {
        SQMiddleController.getInstance().removeListener(listener);
    }

    public boolean isFunctionSupported(int type) {
        return channel != null && channel.isSupport(type);
    }

    public void login(Activity activity) {
        if (channel != null) {
            channel.login();
        }
    }

    public void logout(Activity activity) {
        // The socket session ends before the channel's logout, and even when no channel exists.
        WebSocketManager.getInstance().disconnectByUser();
        if (channel != null) {
            channel.logout();
        }
    }

    public void exit(Activity activity) {
        if (channel != null) {
            channel.exit();
        }
    }

    public void pay(Activity activity, PayInfo payInfo, RoleInfo roleInfo) {
        if (channel != null) {
            channel.pay(payInfo, roleInfo);
        }
    }

    public void submitRoleInfo(RoleInfo roleInfo, int dataType) {
        // Overwrites any dataType already on the role.
        roleInfo.setDataType(dataType);
        if (channel != null) {
            channel.submitExtraData(roleInfo);
        }
        // Entering the game signs the role into the socket session whether or not a channel
        // exists; other kinds only reach the channel.
        if (dataType == 2) {
            WebSocketManager.getInstance().login(roleInfo);
        }
    }

    /**
     * Only this lifecycle call acts: it replaces the activity SdkContext holds, so a recreated
     * activity takes the old one's place; the calls below are empty.
     */
    public void onCreate(Activity activity) {
        SdkContext.getInstance().setActivity(activity);
    }

    public void onStart(Activity activity) {}

    public void onStop(Activity activity) {}

    public void onRestart(Activity activity) {}

    public void onResume(Activity activity) {}

    public void onPause(Activity activity) {}

    public void onDestroy(Activity activity) {}

    public void onNewIntent(Intent intent) {}

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {}

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
}
