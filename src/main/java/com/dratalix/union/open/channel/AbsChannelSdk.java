/*
 * Base of a channel: the union SDK calls these for the channel's own SDK. The base versions only
 * log; getMetaData reads the app's meta-data and getCurGameActivity the game activity.
 */
package com.dratalix.union.open.channel;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dratalix.union.core.SdkContext;
import com.dratalix.union.open.bean.PayInfo;
import com.dratalix.union.open.bean.RoleInfo;

/**
 * SQUnionSdk.init builds the subclass by reflection from a fixed class name, so it needs a public
 * no-argument constructor.
 */
public abstract class AbsChannelSdk {
    protected static final String TAG = "AbsChannelSdk";

    public void initSDK() {
        Log.d(TAG, "initSDK " + getClass().getName());
    }

    public void login() {
        Log.d(TAG, "login");
    }

    public void logout() {
        Log.d(TAG, "logout");
    }

    public void exit() {
        Log.d(TAG, "exit");
    }

    /**
     * Logs only the order id; roleInfo is not used here.
     */
    public void pay(PayInfo payInfo, RoleInfo roleInfo) {
        Log.d(TAG, "pay order " + payInfo.getOrderID());
    }

    /**
     * Every role report reaches this with dataType already set by SQUnionSdk.submitRoleInfo.
     */
    public abstract void submitExtraData(RoleInfo roleInfo);

    /**
     * SQUnionSdk.isFunctionSupported answers false without calling this when no channel exists;
     * the meaning of type is left to each subclass.
     */
    public abstract boolean isSupport(int type);

    public Activity getCurGameActivity() {
        return SdkContext.getInstance().getActivity();
    }

    /**
     * Returns any meta-data value as text via String.valueOf, so an int entry 100 comes back as
     * "100"; a missing key, a missing bundle or an unknown package gives null. Needs the game
     * activity from SdkContext.
     */
    public String getMetaData(String key) {
        Activity activity = getCurGameActivity();
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
