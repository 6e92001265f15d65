/*
 * The signed-in user of the union SDK: its own user id and the channel's user id.
 */
package com.dratalix.union.open.bean;

public class UserInfo {
    private final String userId;
    private final String channelUserId;

    public UserInfo(String userId, String channelUserId) {
        this.userId = userId;
        this.channelUserId = channelUserId;
    }

    public String getUserId() { return userId; }

    public String getChannelUserId() { return channelUserId; }
}
