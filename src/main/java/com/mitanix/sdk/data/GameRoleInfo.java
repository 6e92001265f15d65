/*
 * Holds one process-wide record of the current player: account IDs and token, device ID, raw login
 * JSON, and the role and server fields last reported by the game. Callers reach it through the
 * lazily created singleton, so every module reads and writes the same state. Role fields are
 * merged from RoleJsonData, where only non-empty values replace stored ones. The open ID setter
 * also pushes the ID into analytics and into the stored login JSON, and reading the device ID may
 * first refresh it from the analytics module.
 */
package com.mitanix.sdk.data;

import android.text.TextUtils;

import com.mitanix.analytics.XlcwAnalytics;
import com.mitanix.tools.log.XlcwLog;
import com.mitanix.util.RoleJsonData;

import org.json.JSONObject;

/**
 * 游戏角色信息
 */

public class GameRoleInfo {

    private static GameRoleInfo instance = null;

    /**
     * Account fields start as empty strings rather than null, so getters return empty text before
     * login fills them.
     */
    private String mGameAccountId = "";        //游戏内的用户ID
    private String mPlatformOpenId = "";    //平台账号生成的OpenId
    private String mChannelSdkId = "";        //渠道账号生成的Id
    private String mChannelSdkToken = "";    //渠道账号生成的Token（登录凭证）
    private String mDeviceUUID = "";        //设备唯一ID

    /**
     * Stays null until setLoginData is called; getLoginData turns null into an empty string, and
     * setPlatformOpenId skips the write.
     */
    private JSONObject mLoginData = null;

    //角色信息
    private String mZoneId = "";            //分区ID
    /**
     * Like the zone ID above, each role field here is written only by updateRoleData and, once
     * filled, can be changed but never cleared back to empty.
     */
    private String mServerId = "";            //区服ID
    private String mServerName = "";        //区服名称
    private String mRoleId = "";            //角色ID
    private String mRoleName = "";            //角色名称
    private String mRoleLevel = "";            //角色等级
    private String mRoleVipLevel = "";        //VIP等级
    private String mRoleBalance = "";        //角色余额
    private String mRoleCoinBalance = "";    //角色充值币
    private String mRolePartyName = "";        //角色帮派
    private String mRoleCreateTime = "";    //角色创建时间
    private String mRoleLevelUpTime = "";    //等级提升时间
    private String mJob = "";    //角色职业
    private String mImg = "";    //角色头像

    //区服信息
    private String mServerOpenTime = "";    //区服开服时间
    private String mFightingValue = "";    //战斗力

    /**
     * 私有构造函数
     */
    private GameRoleInfo() {
    }

    /**
     * 获取实例
     *
     * @return GameRoleInfo
     */
    public static GameRoleInfo getInstance() {
        // The first call creates the instance; later calls return that same object.
        if (null == instance) {
            instance = new GameRoleInfo();
        }
        return instance;
    }

    /**
     * 设备UUID为全零时，从统计模块刷新
     */
    private void updateDeviceUUID() {
        XlcwLog.protectedD("GameRoleInfo.updateDeviceUUID >> DeviceUUID:" + this.mDeviceUUID);
        // Refresh happens only when the stored ID equals this exact literal; an empty ID or any
        // other value is kept as is, and the method returns here.
        if (!("00000000-0000-0000-0000-000000000000".equals(this.mDeviceUUID))) {
            return;
        }

        String deviceUUID = XlcwAnalytics.getInstance().getUUID();
        // An empty or null answer from analytics leaves the stored ID unchanged, so a later
        // getDeviceUUID call tries again.
        if (TextUtils.isEmpty(deviceUUID)) {
            return;
        }

        this.mDeviceUUID = deviceUUID;
        XlcwLog.protectedI("GameRoleInfo.updateDeviceUUID >> Refresh DeviceUUID:" + this.mDeviceUUID);
    }

    /**
     * 获取渠道侧的用户ID
     *
     * @return 渠道用户ID
     */
    public String getChannelSdkId() {
        // Falls back to the platform open ID when no channel ID is set. For example, with the
        // channel ID empty and the open ID 'u42' the result is 'u42'; once setChannelSdkId stores
        // 'c7', the result becomes 'c7'.
        if (TextUtils.isEmpty(mChannelSdkId)) {
            return this.mPlatformOpenId;
        } else {
            return this.mChannelSdkId;
        }
    }

    /**
     * 获取渠道侧的用户Token
     *
     * @return 渠道用户Token
     */
    public String getChannelSdkToken() {
        return this.mChannelSdkToken;
    }

    /**
     * 获取设备唯一ID
     *
     * @return 设备唯一ID
     */
    public String getDeviceUUID() {
        // Each read may first replace the stored ID from analytics, so two calls can return
        // different values if analytics supplies an ID in between.
        this.updateDeviceUUID();
        return this.mDeviceUUID;
    }

    public String getFightingValue() {
        return this.mFightingValue;
    }

    /**
     * 获取游戏侧用户ID
     *
     * @return 游戏侧用户ID
     */
    public String getGameUserId() {
        return this.mGameAccountId;
    }

    public String getImg() {
        return this.mImg;
    }

    public String getJob() {
        return this.mJob;
    }

    public String getLoginData() {
        String retValue;

        // Null login data is returned as an empty string rather than null, so callers can
        // concatenate or compare it directly.
        if (null == this.mLoginData) {
            retValue = "";
        } else {
            // The JSON text reflects any openid written into the object by setPlatformOpenId after
            // it was stored.
            retValue = this.mLoginData.toString();
        }

        return retValue;
    }

    /**
     * 获取平台侧Open ID
     *
     * @return 平台侧Open ID
     */
    public String getPlatformOpenId() {
        return this.mPlatformOpenId;
    }

    /**
     * 获取角色余额
     *
     * @return 角色余额
     */
    public String getRoleBalance() {
        return this.mRoleBalance;
    }

    public String getRoleCoinBalance() {
        return this.mRoleCoinBalance;
    }

    /**
     * 获取角色创建时间
     *
     * @return 角色创建时间
     */
    public String getRoleCreateTime() {
        return this.mRoleCreateTime;
    }

    /**
     * 获取角色ID
     *
     * @return 角色ID
     */
    public String getRoleId() {
        return this.mRoleId;
    }

    /**
     * 获取角色等级
     *
     * @return 角色等级
     */
    public String getRoleLevel() {
        return this.mRoleLevel;
    }

    public String getRoleLevelUpTime() {
        return this.mRoleLevelUpTime;
    }

    /**
     * 获取角色名称
     *
     * @return 角色名称
     */
    public String getRoleName() {
        return this.mRoleName;
    }


    public String getRolePartyName() {
        return this.mRolePartyName;
    }

    /**
     * 获取角色VIP等级
     *
     * @return 角色VIP等级
     */
    public String getRoleVipLevel() {
        return this.mRoleVipLevel;
    }

    /**
     * 获取区服ID
     *
     * @return 区服ID
     */
    public String getServerId() {
        return this.mServerId;
    }

    /**
     * 获取区服名称
     *
     * @return 区服名称
     */
    public String getServerName() {
        return this.mServerName;
    }

    /**
     * 获取区服开服时间
     *
     * @return 区服开服时间
     */
    public String getServerOpenTime() {
        return this.mServerOpenTime;
    }

    /**
     * 获取分区ID
     *
     * @return 分区ID
     */
    public String getZoneId() {
        return this.mZoneId;
    }

    /**
     * 设置渠道侧用户ID
     *
     * @param channelSdkId 渠道侧用户ID
     */
    public void setChannelSdkId(String channelSdkId) {
        // Empty or null input is ignored, so a channel ID once set can be replaced but not
        // cleared, and getChannelSdkId keeps using it instead of the open ID.
        if (TextUtils.isEmpty(channelSdkId)) {
            return;
        }

        this.mChannelSdkId = channelSdkId;
    }

    /**
     * 设置渠道侧用户Token
     *
     * @param channelSdkToken 渠道侧用户Token
     */
    public void setChannelSdkToken(String channelSdkToken) {
        // Unlike the ID setters, the token is stored without an emptiness check, so null or empty
        // input clears it.
        this.mChannelSdkToken = channelSdkToken;
    }

    /**
     * 设置设备唯一ID
     *
     * @param deviceUUID 设备唯一ID
     */
    public void setDeviceUUID(String deviceUUID) {
        // Stored as given; if it equals the literal checked in updateDeviceUUID, the next
        // getDeviceUUID call tries to replace it from analytics.
        this.mDeviceUUID = deviceUUID;
    }

    /**
     * 设置游戏侧用户ID
     *
     * @param gameAccountId 游戏侧用户ID
     */
    public void setGameUserId(String gameAccountId) {
        // Empty or null input is ignored, keeping the previous game user ID.
        if (TextUtils.isEmpty(gameAccountId)) {
            return;
        }

        this.mGameAccountId = gameAccountId;
    }

    public void setLoginData(JSONObject loginData) {
        // The object is kept by reference, so later changes made here or by the caller show up in
        // getLoginData.
        this.mLoginData = loginData;
    }

    /**
     * 设置平台侧OpenId
     *
     * @param platformOpenId 平台侧OpenId
     */
    public void setPlatformOpenId(String platformOpenId) {
        // Empty or null input returns before anything is stored or sent to analytics.
        if (TextUtils.isEmpty(platformOpenId)) {
            return;
        }

        this.mPlatformOpenId = platformOpenId;

        XlcwAnalytics.getInstance().setOpenId(this.mPlatformOpenId);

        try {
            // Login data must be set before this call for the openid key to be written into it; if
            // it is set afterwards, this method does not add the key.
            if (null != this.mLoginData) {
                this.mLoginData.put("openid", this.mPlatformOpenId);
            }
        } catch (Exception e) {
            // A failure while writing the key is printed and swallowed, so the open ID still stays
            // stored and sent to analytics.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // The text lists the account IDs, the channel token, the device ID and the role and server
        // fields.
        return "GameRoleInfo{" +
                "GameUserId='" + this.mGameAccountId + '\'' +
                ", PlatformOpenId='" + this.mPlatformOpenId + '\'' +
                ", ChannelSdkId='" + this.mChannelSdkId + '\'' +
                ", ChannelSdkToken='" + this.mChannelSdkToken + '\'' +
                ", DeviceUUID='" + this.mDeviceUUID + '\'' +
                ", ZoneId='" + this.mZoneId + '\'' +
                ", ServerId='" + this.mServerId + '\'' +
                ", ServerName='" + this.mServerName + '\'' +
                ", RoleId='" + this.mRoleId + '\'' +
                ", RoleName='" + this.mRoleName + '\'' +
                ", RoleLevel='" + this.mRoleLevel + '\'' +
                ", RoleVipLevel='" + this.mRoleVipLevel + '\'' +
                ", RoleBalance='" + this.mRoleBalance + '\'' +
                ", RoleCoinBalance='" + this.mRoleCoinBalance + '\'' +
                ", RolePartyName='" + this.mRolePartyName + '\'' +
                ", RoleCreateTime='" + this.mRoleCreateTime + '\'' +
                ", RoleLevelUpTime='" + this.mRoleLevelUpTime + '\'' +
                ", Job='" + this.mJob + '\'' +
                ", Img='" + this.mImg + '\'' +
                ", ServerOpenTime='" + this.mServerOpenTime + '\'' +
                '}';
    }

    /**
     * 更新角色参数
     *
     * @param roleJsonData 角色参数
     */
    public void updateRoleData(RoleJsonData roleJsonData) {
        if (null == roleJsonData) {
            return;
        }

        // Every getter result is read up front; the checks below then apply each one
        // independently, so a partial payload merges with what is stored.
        String zoneId = roleJsonData.getZoneId();
        String serverId = roleJsonData.getServerId();
        String serverName = roleJsonData.getServerName();
        String roleId = roleJsonData.getRoleId();
        String roleName = roleJsonData.getRoleName();
        String roleLevel = roleJsonData.getRoleLevel();
        String roleVipLevel = roleJsonData.getVipLevel();
        String roleBalance = roleJsonData.getBalance();
        String roleCoinBalance = roleJsonData.getCoinBalance();
        String rolePartyName = roleJsonData.getPartyName();
        String roleCreateTime = roleJsonData.getRoleCreateTime();
        String roleLevelUpTime = roleJsonData.getRoleLevelUpTime();
        String roleJob = roleJsonData.getJob();
        String roleImg = roleJsonData.getImg();
        String serverOpenTime = roleJsonData.getServerOpenTime();
        String roleFightingValue = roleJsonData.getFightingValue();

        //设置分区ID
        if (!TextUtils.isEmpty(zoneId)) {
            this.mZoneId = zoneId;
        }

        //设置区服ID
        if (!TextUtils.isEmpty(serverId)) {
            this.mServerId = serverId;
        }

        //设置区服名称
        if (!TextUtils.isEmpty(serverName)) {
            this.mServerName = serverName;
        }

        //设置角色ID
        if (!TextUtils.isEmpty(roleId)) {
            this.mRoleId = roleId;
        }

        //设置角色名称
        if (!TextUtils.isEmpty(roleName)) {
            this.mRoleName = roleName;
        }

        //设置角色等级
        if (!TextUtils.isEmpty(roleLevel)) {
            // A level-up payload carrying only roleLevel '12' changes just this field and leaves
            // the rest from earlier calls.
            this.mRoleLevel = roleLevel;
        }

        //设置角色VIP等级
        if (!TextUtils.isEmpty(roleVipLevel)) {
            this.mRoleVipLevel = roleVipLevel;
        }

        //设置角色余额
        if (!TextUtils.isEmpty(roleBalance)) {
            this.mRoleBalance = roleBalance;
        }

        //设置角色充值币
        if (!TextUtils.isEmpty(roleCoinBalance)) {
            this.mRoleCoinBalance = roleCoinBalance;
        }

        //设置角色帮派
        if (!TextUtils.isEmpty(rolePartyName)) {
            this.mRolePartyName = rolePartyName;
        }

        //设置角色创建时间
        if (!TextUtils.isEmpty(roleCreateTime)) {
            this.mRoleCreateTime = roleCreateTime;
        }

        //设置角色等级提升时间
        if (!TextUtils.isEmpty(roleLevelUpTime)) {
            this.mRoleLevelUpTime = roleLevelUpTime;
        }
        //设置角色职业
        if (!TextUtils.isEmpty(roleJob)) {
            this.mJob = roleJob;
        }
        //设置角色头像
        if (!TextUtils.isEmpty(roleImg)) {
            this.mImg = roleImg;
        }

        if (!TextUtils.isEmpty(serverOpenTime)) {
            this.mServerOpenTime = serverOpenTime;
        }

        if (!TextUtils.isEmpty(roleFightingValue)) {
            this.mFightingValue = roleFightingValue;
        }
    }
}
