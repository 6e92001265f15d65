/*
 * Log front of the SDK framework. private* lines are for the SDK's own tracing, protected* lines
 * for the channel adapters, and markDebugTips for tips worth seeing while a channel is wired up.
 * All of them go to android.util.Log; the one-argument forms use the "XlcwLog" tag.
 */
package com.mitanix.tools.log;

import android.util.Log;

public class XlcwLog {
    private static final String TAG = "XlcwLog";

    public static void privateD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void privateV(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void protectedD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void protectedD(String msg) {
        Log.d(TAG, msg);
    }

    public static void protectedI(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void protectedI(String msg) {
        Log.i(TAG, msg);
    }

    public static void protectedE(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void markDebugTips(String tag, String msg) {
        Log.i(tag, "[tips] " + msg);
    }
}
