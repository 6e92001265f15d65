/*
 * Writes one value into the SDK's shared preferences file, stored under the type it has.
 */
package com.mitanix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Picks the editor method from the value's runtime type; any other type, including Double and
 * null, is stored as String.valueOf(value), so 2.5d becomes "2.5" and null becomes "null". apply()
 * returns before the disk write finishes.
 */
public class SharedPreferencesUtils {
    public static final String FILE_NAME = "xl_sdk_data";

    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
