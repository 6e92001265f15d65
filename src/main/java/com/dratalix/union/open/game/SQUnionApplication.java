/*
 * The union SDK's application: on create it reads the device and starts tracking whether the app
 * is in the foreground.
 */
package com.dratalix.union.open.game;

import android.app.Application;

import com.dratalix.union.device.DeviceInfo;
import com.dratalix.union.open.AppForegroundManager;

public class SQUnionApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DeviceInfo.init(this);
        registerActivityLifecycleCallbacks(AppForegroundManager.getInstance());
    }
}
