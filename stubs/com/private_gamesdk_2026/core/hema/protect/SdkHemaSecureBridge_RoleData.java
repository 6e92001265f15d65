/*
 * Stand-in for the channel's sign-in and billing SDK (not rebuilt): a role report.
 */
package com.private_gamesdk_2026.core.hema.protect;

public class SdkHemaSecureBridge_RoleData {
    public enum Event { create, online, levelUp }

    public Event uploadType;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String serverId;
    public String serverName;
    public String fightingCapacity;
}
