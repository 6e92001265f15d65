/*
 * Base of an analytics plugin, created by PluginFactory with the game activity; isInitState is
 * true once it was created on an activity.
 */
package com.mitanix.sdk;

import android.app.Activity;

public abstract class IAnalytics {
    protected Activity activity;
    protected boolean isInitState;

    public IAnalytics(Activity activity) {
        this.activity = activity;
        this.isInitState = activity != null;
    }

    public abstract boolean getInitState();

    public abstract void start();

    public abstract void gameEvent(String json);

    public abstract String getSdkAppId();

    public abstract String getSyncSdkInfo(String type, String result);
}
