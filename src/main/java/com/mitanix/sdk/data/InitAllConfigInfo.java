/*
 * SDK settings from the app's meta-data; getRegionScope answers XL_REGION_SCOPE, or "" when the
 * app sets none.
 */
package com.mitanix.sdk.data;

import com.mitanix.sdk.XLSDK;

public class InitAllConfigInfo {
    private static InitAllConfigInfo instance;

    public static synchronized InitAllConfigInfo getInstance() {
        if (instance == null) {
            instance = new InitAllConfigInfo();
        }
        return instance;
    }

    public String getRegionScope() {
        String scope = XLSDK.getInstance().getValueByKey("XL_REGION_SCOPE");
        return scope == null ? "" : scope;
    }
}
