package com.dratalix.union.common.device.rom.vendor;

import android.os.Build;

/**
 * The device brand as the system reports it.
 */
public class VendorBrand {

    public static String getBrand() {
        return Build.BRAND;
    }
}
