/*
 * Creates the channel's plugins from the plugin setting that ships in assets/xl_plugin_config.properties:
 * each line maps a plugin type (1 user, 2 pay, 3 analytics) to a class with an (Activity)
 * constructor, built on the activity that XLSDK holds. A type without a class, or a class that
 * can't be built, gives null.
 */
package com.mitanix.sdk;

import android.app.Activity;

import com.mitanix.tools.log.XlcwLog;
import com.mitanix.tools.runtime.ReflexUtils;

import java.io.InputStream;
import java.util.Properties;

public class PluginFactory {
    private static final String TAG = "PluginFactory";
    static final String CONFIG_FILE = "xl_plugin_config.properties";
    private static PluginFactory instance;

    public static synchronized PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    public Object initPlugin(int type) {
        Activity activity = XLSDK.getInstance().getActivity();
        Properties config = new Properties();
        try (InputStream in = activity.getAssets().open(CONFIG_FILE)) {
            config.load(in);
        } catch (Exception e) {
            XlcwLog.protectedE(TAG, "initPlugin >> no plugin setting: " + e);
            return null;
        }
        String className = config.getProperty(String.valueOf(type));
        if (!ReflexUtils.existsClass(className)) {
            XlcwLog.protectedE(TAG, "initPlugin >> no plugin class for type " + type + ": " + className);
            return null;
        }
        try {
            return Class.forName(className).getConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            XlcwLog.protectedE(TAG, "initPlugin >> can't create " + className + ": " + e);
            return null;
        }
    }
}
