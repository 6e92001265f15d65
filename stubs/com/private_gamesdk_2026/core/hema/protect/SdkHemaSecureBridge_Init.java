/*
 * Stand-in for the channel's sign-in and billing SDK (not rebuilt): the session of the last
 * sign-in, holding its sub token ("" when the sign-in failed).
 */
package com.private_gamesdk_2026.core.hema.protect;

public class SdkHemaSecureBridge_Init {
    private final String subToken;

    public SdkHemaSecureBridge_Init(String subToken) {
        this.subToken = subToken;
    }

    public String getSubToken() {
        return subToken;
    }
}
