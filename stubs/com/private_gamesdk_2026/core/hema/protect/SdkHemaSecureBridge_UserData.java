/*
 * Stand-in for the channel's sign-in and billing SDK (not rebuilt): the signed-in account.
 */
package com.private_gamesdk_2026.core.hema.protect;

public class SdkHemaSecureBridge_UserData {
    public String accountId;
    public String playerName;
}
