/*
 * What the union SDK shares between its parts: the game activity and the signed-in user.
 */
package com.dratalix.union.core;

import android.app.Activity;

import com.dratalix.union.open.bean.UserInfo;

public class SdkContext {
    private static SdkContext instance;
    private Activity activity;
    private UserInfo userInfo;

    public static synchronized SdkContext getInstance() {
        if (instance == null) {
            instance = new SdkContext();
        }
        return instance;
    }

    public Activity getActivity() { return activity; }

    public void setActivity(Activity activity) { this.activity = activity; }

    public UserInfo getUserInfo() { return userInfo; }

    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }
}
