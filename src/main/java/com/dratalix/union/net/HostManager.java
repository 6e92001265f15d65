/*
 * Looks the address up again on each call, with no caching: a non-empty system property wins;
 * otherwise the app's manifest meta-data is read through the activity that SdkContext holds. A
 * missing bundle, a missing key or a failed package lookup gives an empty string rather than null.
 */
package com.dratalix.union.net;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dratalix.union.core.SdkContext;

/**
 * The socket address: the system property sq.socket.url, else the manifest meta-data SQ_SOCKET_URL.
 */
public class HostManager {

    private static final HostManager instance = new HostManager();

    public static HostManager getInstance() {
        return instance;
    }

    public String getSocketUrl() {
        String url = System.getProperty("sq.socket.url");
        // A null or empty property both fall through to the meta-data.
        if (url != null && !url.isEmpty()) {
            return url;
        }
        // Needs SdkContext's activity to be set beforehand, as SQUnionSdk.init does.
        Activity activity = SdkContext.getInstance().getActivity();
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString("SQ_SOCKET_URL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
