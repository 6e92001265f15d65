package com.dratalix.union.common.device.rom.vendor;

import android.os.Build;

/**
 * The name and version of the system build.
 */
public class RomInfo {

    public static String getName() {
        return Build.DISPLAY;
    }

    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }
}
