/*
 * Keeps the request identity (app id, key, session token and device id) in static fields, and
 * fills caller-supplied maps with common, device and role fields for report requests. The put
 * methods read the static fields at call time, so the setters must run first; an unset appId is
 * put as null. putDeviceInfo chains into putCommonParams unless its flag is true. buildRoleParams
 * returns a new key-sorted map.
 */
package com.dratalix.union.report;

import android.text.TextUtils;

import com.dratalix.union.core.SdkContext;
import com.dratalix.union.device.DeviceInfo;
import com.dratalix.union.open.bean.RoleInfo;

import java.util.Map;
import java.util.TreeMap;

/**
 * 上报参数
 */
public class ReportParams {

    private static String appId;

    private static String appKey;

    private static String sessionToken;

    private static String lastRoleId = "";

    /**
     * putCommonParams sends this value until setDeviceId replaces it.
     */
    private static String deviceId = "000000000000000000000000000000000000";

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String appId) {
        ReportParams.appId = appId;
    }


    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String appKey) {
        ReportParams.appKey = appKey;
    }

    public static String getSessionToken() {
        return sessionToken;
    }

    public static void setSessionToken(String sessionToken) {
        ReportParams.sessionToken = sessionToken;
    }

    public static String getLastRoleId() {
        return lastRoleId;
    }

    public static void setLastRoleId(String lastRoleId) {
        ReportParams.lastRoleId = lastRoleId;
    }

    public static void setDeviceId(String deviceId) {
        ReportParams.deviceId = deviceId;
    }

    /**
     * Writes only app id and channel id, a subset of putCommonParams, and overwrites any existing
     * values for those keys.
     */
    public static void putAppInfo(Map<String, String> params) {
        params.put("appId", appId);
        params.put("channelId", String.valueOf(ChannelInfo.getChannelId()));
    }

    public static void putCommonParams(Map<String, String> params) {
        params.put("appId", appId);
        params.put("deviceId", deviceId);
        params.put("deviceType", "1");
        params.put("sdkVersion", "3.5");
        params.put("channelId", String.valueOf(ChannelInfo.getChannelId()));
        params.put("deviceModel", "1");
        // apiVersion defaults to "1.0" only when the caller has not set it, so a caller-supplied
        // "2.0" is kept.
        if (!params.containsKey("apiVersion")) {
            params.put("apiVersion", "1.0");
        }
    }

    /**
     * skipCommonParams only controls the common fields: false adds them, true leaves them out. The
     * android id is read through the current activity.
     */
    public static void putDeviceInfo(boolean skipCommonParams, Map<String, String> params) {
        params.put("androidId", DeviceInfo.getAndroidId(SdkContext.getInstance().getActivity()));
        params.put("brand", DeviceInfo.getBrand());

        params.put("model", DeviceInfo.getModel());

        // marketModel and osName are left out when empty instead of being sent blank.
        if (!TextUtils.isEmpty(DeviceInfo.getMarketModel())) {
            params.put("marketModel", DeviceInfo.getMarketModel());
        }

        params.put("osVersion", DeviceInfo.getOsVersion());

        if (!TextUtils.isEmpty(DeviceInfo.getOsName())) {
            params.put("osName", DeviceInfo.getOsName());
        }

        params.put("gameVersion", DeviceInfo.getAppVersion());
        if (!skipCommonParams)
            putCommonParams(params);

    }

    public static Map<String, String> buildRoleParams(RoleInfo roleInfo) {
        // TreeMap keeps keys in alphabetical order, so iteration yields combat, then opType, then
        // userId, and so on.
        Map<String, String> params = new TreeMap<>();
        // Data types 1 and 2 both map to opType 1, 3 maps to 2, 4 to 3 and 6 to 4. Type 5 or any
        // other value leaves out opType entirely.
        if (roleInfo.getDataType() == 1 || roleInfo.getDataType() == 2) {
            params.put("opType", "1");
        } else if (roleInfo.getDataType() == 3) {
            params.put("opType", "2");
        } else if (roleInfo.getDataType() == 4) {
            params.put("opType", "3");
        } else if (roleInfo.getDataType() == 6) {
            params.put("opType", "4");
        }
        // userId and channelUserId are always written, even when empty, so user info must not be
        // null here.
        params.put("userId", SdkContext.getInstance().getUserInfo().getUserId());
        params.put("channelUserId", SdkContext.getInstance().getUserInfo().getChannelUserId());
        // Optional fields are added only when non-empty. Some are renamed on the way: serverId
        // becomes zoneId, roleBalance becomes gameCoin and vip becomes vipLevel.
        if (!TextUtils.isEmpty(roleInfo.getRoleId()))
            params.put("roleId", roleInfo.getRoleId());
        if (!TextUtils.isEmpty(roleInfo.getRoleName()))
            params.put("roleName", roleInfo.getRoleName());
        if (!TextUtils.isEmpty(roleInfo.getRoleLevel()))
            params.put("roleLevel", roleInfo.getRoleLevel());
        if (!TextUtils.isEmpty(roleInfo.getServerId()))
            params.put("zoneId", roleInfo.getServerId());
        if (!TextUtils.isEmpty(roleInfo.getServerName()))
            params.put("zoneName", roleInfo.getServerName());
        if (!TextUtils.isEmpty(roleInfo.getCombat()))
            params.put("combat", roleInfo.getCombat());
        if (!TextUtils.isEmpty(roleInfo.getRoleBalance()))
            params.put("gameCoin", roleInfo.getRoleBalance());
        if (!TextUtils.isEmpty(roleInfo.getVip()))
            params.put("vipLevel", roleInfo.getVip());
        return params;
    }
}
