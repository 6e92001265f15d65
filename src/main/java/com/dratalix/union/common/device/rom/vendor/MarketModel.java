package com.dratalix.union.common.device.rom.vendor;

import android.content.Context;
import android.os.Build;

/**
 * The model name of the device as it is sold; the system model where no other name is known.
 */
public class MarketModel {

    public static String getMarketModel(Context context) {
        return Build.MODEL;
    }
}
