/*
 * The role fields of the JSON that the game sends with createRole, enterGame and roleGradeUp.
 * A key that is missing reads as "", and JSON that can't be parsed gives an empty role.
 */
package com.mitanix.util;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleJsonData {
    private JSONObject json;

    public RoleJsonData(String roleJson) {
        try {
            json = new JSONObject(roleJson);
        } catch (JSONException | NullPointerException e) {
            json = new JSONObject();
        }
    }

    private String get(String key) {
        return json.optString(key, "");
    }

    public String getZoneId() { return get("zoneId"); }

    public String getServerId() { return get("serverId"); }

    public String getServerName() { return get("serverName"); }

    public String getRoleId() { return get("roleId"); }

    public String getRoleName() { return get("roleName"); }

    public String getRoleLevel() { return get("roleLevel"); }

    public String getVipLevel() { return get("vipLevel"); }

    public String getBalance() { return get("balance"); }

    public String getCoinBalance() { return get("coinBalance"); }

    public String getPartyName() { return get("partyName"); }

    public String getRoleCreateTime() { return get("roleCreateTime"); }

    public String getRoleLevelUpTime() { return get("roleLevelUpTime"); }

    public String getJob() { return get("job"); }

    public String getImg() { return get("img"); }

    public String getServerOpenTime() { return get("serverOpenTime"); }

    public String getFightingValue() { return get("fightingValue"); }
}
