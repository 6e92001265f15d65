/*
 * The framework's own event tracker. It keeps one device UUID for the process, the player's open
 * id, and logs every game event it receives with that open id.
 */
package com.mitanix.analytics;

import com.mitanix.tools.log.XlcwLog;

import java.util.UUID;

public class XlcwAnalytics {
    private static final String TAG = "XlcwAnalytics";
    private static XlcwAnalytics instance;

    private final String uuid = UUID.randomUUID().toString();
    private String openId = "";

    public static synchronized XlcwAnalytics getInstance() {
        if (instance == null) {
            instance = new XlcwAnalytics();
        }
        return instance;
    }

    public String getUUID() {
        return uuid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void gameEvent(String json) {
        XlcwLog.protectedI(TAG, "gameEvent openId:" + openId + " event:" + json);
    }
}
