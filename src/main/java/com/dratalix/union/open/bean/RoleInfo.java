/*
 * One role report of the union SDK; dataType says which (1 create, 2 enter game, 3 level up).
 */
package com.dratalix.union.open.bean;

/**
 * Report that SQUnionSdk.submitRoleInfo stamps with its dataType before passing it to the channel;
 * with dataType 2 it also signs the role into the socket session.
 */
public class RoleInfo {
    /**
     * String fields start empty, so getters give "" rather than null until a setter runs; a setter
     * passed null stores null.
     */
    private String vip = "";
    private String roleId = "";
    private String roleLevel = "";
    private String roleName = "";
    private String serverId = "";
    private String serverName = "";
    private String roleProfession = "";
    private String roleBalance = "";
    /**
     * Both times default to 0 until set; their unit isn't fixed here.
     */
    private long roleCreateTime;
    private long roleLevelUpTime;
    private String extend = "";
    private String combat = "";
    /**
     * Defaults to 0, none of the three report kinds, until set.
     */
    private int dataType;

    public String getVip() { return vip; }

    public void setVip(String vip) { this.vip = vip; }

    public String getRoleId() { return roleId; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public String getRoleLevel() { return roleLevel; }

    /**
     * Takes an int and keeps its decimal text, so 45 is stored as "45" and getRoleLevel returns
     * that string.
     */
    public void setRoleLevel(int roleLevel) { this.roleLevel = String.valueOf(roleLevel); }

    public String getRoleName() { return roleName; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public String getServerId() { return serverId; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public String getServerName() { return serverName; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setRoleProfession(String roleProfession) { this.roleProfession = roleProfession; }

    public String getRoleBalance() { return roleBalance; }

    public void setRoleBalance(String roleBalance) { this.roleBalance = roleBalance; }

    public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }

    public void setRoleLevelUpTime(long roleLevelUpTime) { this.roleLevelUpTime = roleLevelUpTime; }

    public void setExtend(String extend) { this.extend = extend; }

    public String getCombat() { return combat; }

    public void setCombat(String combat) { this.combat = combat; }

    public int getDataType() { return dataType; }

    public void setDataType(int dataType) { this.dataType = dataType; }
}
