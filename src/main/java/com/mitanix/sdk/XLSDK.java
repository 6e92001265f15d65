/*
 * The framework's entry for the game. init holds the game activity and the game's result
 * listener, then starts the user plugin through XLUserPlugin; the game hands on its activity
 * lifecycle, which reaches the callback that the channel registered. Channel results come back
 * through onResult and go to the game's listener; a login result (code 4) also fills GameRoleInfo
 * with the signed-in ids.
 */
package com.mitanix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.mitanix.sdk.data.GameRoleInfo;
import com.mitanix.sdk.plugin.XLUserPlugin;
import com.mitanix.tools.log.XlcwLog;

import org.json.JSONObject;

/**
 * Singleton created lazily under the class lock; it holds one activity, one listener and one
 * activity callback, each replaced rather than added to by later calls.
 */
public class XLSDK {
    private static final String TAG = "XLSDK";
    public static final int CODE_INIT_SUCCESS = 1;
    public static final int CODE_INIT_FAIL = 2;
    /**
     * The only code onResult acts on itself; every other code just passes through to the listener.
     */
    public static final int CODE_LOGIN_SUCCESS = 4;

    /** What the game receives from the SDK. */
    public interface ResultListener {
        /**
         * data may be null, as the two-argument onResult sends it.
         */
        void onResult(int code, String msg, Bundle data);
    }

    private static XLSDK instance;
    private Activity activity;
    private ResultListener listener;
    /**
     * Starts as an adapter whose methods do nothing, so lifecycle calls before a channel registers
     * are harmless; a replacement must not be null, since the forwarding methods call it directly.
     */
    private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();

    public static synchronized XLSDK getInstance() {
        if (instance == null) {
            instance = new XLSDK();
        }
        return instance;
    }

    public void init(Activity activity, ResultListener listener) {
        // Activity and listener are set before the user plugin starts, since PluginFactory builds
        // plugins on this activity and any result sent during plugin init needs the listener.
        this.activity = activity;
        this.listener = listener;
        XLUserPlugin.getInstance().init();
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Holds one callback; a second registration replaces the first.
     */
    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    /** Reads one meta-data value of the application, or null. */
    public String getValueByKey(String key) {
        // Every exception is caught, logged and turned into null, including one from calling this
        // before init when no activity is held.
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // Values of any type come back as text via String.valueOf, so an int 7 becomes "7".
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            XlcwLog.protectedE(TAG, "getValueByKey >> " + key + " e:" + e);
            return null;
        }
    }

    public void onResult(int code, String msg) {
        onResult(code, msg, null);
    }

    public void onResult(int code, String msg, Bundle data) {
        XlcwLog.privateD(TAG, "onResult >> code:" + code + " msg:" + msg + " data:" + data);
        // Login data is recorded before the listener hears of it, so the game can read
        // GameRoleInfo inside its callback.
        if (code == CODE_LOGIN_SUCCESS && data != null) {
            GameRoleInfo roleInfo = GameRoleInfo.getInstance();
            try {
                // A missing gameToken defaults to "{}", an empty JSON object; text that isn't JSON
                // only prints the trace and leaves the login data unset, while the ids below are
                // still recorded.
                roleInfo.setLoginData(new JSONObject(data.getString("gameToken", "{}")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // gameUid fills both the game user id and the platform open id; when the key is absent
            // both become null.
            roleInfo.setGameUserId(data.getString("gameUid"));
            roleInfo.setPlatformOpenId(data.getString("gameUid"));
        }
        // Before init no listener is held, so the result is dropped after GameRoleInfo is updated.
        if (listener != null) {
            listener.onResult(code, msg, data);
        }
    }

    public void onResultForOnInitSuccess(String msg) {
        onResult(CODE_INIT_SUCCESS, msg);
    }

    public void onResultForOnInitFail(String msg) {
        onResult(CODE_INIT_FAIL, msg);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle method forwards to the current callback; this one also passes the held
        // activity, which is null before init.
        activityCallback.onCreate(activity, savedInstanceState);
    }

    public void onStart() {
        activityCallback.onStart();
    }

    public void onStop() {
        activityCallback.onStop();
    }

    public void onRestart() {
        activityCallback.onRestart();
    }

    public void onResume() {
        activityCallback.onResume();
    }

    public void onPause() {
        activityCallback.onPause();
    }

    public void onDestroy() {
        activityCallback.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        activityCallback.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
