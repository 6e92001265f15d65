/*
 * Analytics adapter for this channel. Game events are forwarded unchanged to the SQUnionInstance
 * from SQUSDK, start does nothing, and getSdkAppId returns null.
 */
package com.mitanix.sdk.channel;

import android.app.Activity;

import com.mitanix.sdk.IAnalytics;
import com.mitanix.sdk.data.InitAllConfigInfo;
import com.mitanix.tools.log.XlcwLog;

public class SQUnionAnalytics extends IAnalytics {
    private static final String TYPE_GET_CONTINENT = "TYPE_GET_CONTINENT";

    public SQUnionAnalytics(Activity activity){
        super(activity);
    }

    @Override
    public boolean getInitState() {
        return isInitState;
    }

    @Override
    public void start() {
    }

    @Override
    public void gameEvent(String json){
        SQUSDK.getInstance().gameEvent(json);
    }

    @Override
    public String getSdkAppId() {
        return null;
    }

    /**
     * sdk提供同步接口调用的其他特殊方法
     *
     */
    @Override
    public String getSyncSdkInfo(String type, String result) {
        XlcwLog.protectedD("SQUSDK","getSyncSdkInfo >> type:"+type);
        String jsonObjectStr = "";
        // Only TYPE_GET_CONTINENT is answered, with the region scope from InitAllConfigInfo. Any
        // other type returns the empty string, and the result argument is not used.
        switch (type){
            case TYPE_GET_CONTINENT: {
                jsonObjectStr = InitAllConfigInfo.getInstance().getRegionScope();
                break;
            }
        }

        return jsonObjectStr;
    }
}
