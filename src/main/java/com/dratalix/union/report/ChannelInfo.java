/*
 * Reads the id from the app's meta-data through SdkContext's activity on every call. No activity,
 * no meta-data bundle, a missing key or a failed package lookup all give 0.
 */
package com.dratalix.union.report;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dratalix.union.core.SdkContext;

/**
 * The channel id from the manifest meta-data SQ_CHANNEL_ID, 0 when it is not set.
 */
public class ChannelInfo {

    public static int getChannelId() {
        Activity activity = SdkContext.getInstance().getActivity();
        if (activity == null) {
            return 0;
        }
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // getInt reads only an integer entry; a value stored as text gives the default 0.
            return info.metaData == null ? 0 : info.metaData.getInt("SQ_CHANNEL_ID", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
