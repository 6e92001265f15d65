/*
 * Stand-in for the channel's sign-in and billing SDK (not rebuilt): an order to pay.
 */
package com.private_gamesdk_2026.core.hema.protect;

public class SdkHemaSecureBridge_PayOrder {
    public String orderNo;
    public String productId;
    public String productName;
    public String productPrice;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String extInfo;
}
