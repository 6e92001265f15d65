/*
 * Counts started activities: the app is in the foreground while one is started, and coming back
 * to the foreground lets the socket session reconnect.
 */
package com.dratalix.union.open;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dratalix.union.net.WebSocketManager;

public class AppForegroundManager implements Application.ActivityLifecycleCallbacks {
    private static AppForegroundManager instance;
    /**
     * Counts activities started and not yet stopped; it is only meaningful once this object is
     * registered for lifecycle callbacks.
     */
    private int startedCount = 0;

    public static synchronized AppForegroundManager getInstance() {
        if (instance == null) {
            instance = new AppForegroundManager();
        }
        return instance;
    }

    public boolean isAppForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the step from 0 to 1 tells
        // WebSocketManager the app came forward; a second activity starting at count 1 just raises
        // it to 2.
        if (startedCount++ == 0) {
            WebSocketManager.getInstance().onAppForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count from going below zero, so a stop without a matching start can't make a
        // later first start look like 0 to 0 and miss the foreground call.
        if (startedCount > 0) {
            startedCount--;
        }
    }

    /**
     * Other lifecycle events leave the count unchanged.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
