package com.dratalix.union.device;

import android.util.Log;

/**
 * The union SDK's log, under one tag.
 */
public class Logger {

    private static final String TAG = "SQUnionSDK";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
