/*
 * Base of a user plugin: XLUserPlugin forwards every account and role call to it. A channel
 * overrides what it supports; the rest do nothing and answer what XLUserPlugin answers without a
 * plugin (false, the given object, "en").
 */
package com.mitanix.sdk;

import android.app.Activity;

import org.json.JSONObject;

public abstract class IUser {
    protected Activity activity;

    public IUser(Activity activity) {
        this.activity = activity;
    }

    public void activePermissions(String roleJsonStr) {}

    public void bindingClient(int callFunction, String jsonString) {}

    public boolean checkAccountBind() { return false; }

    public void checkRealName() {}

    public void closeSocket() {}

    public void createRole(String roleJsonStr) {}

    public void enterGame(String roleJsonStr) {}

    public void enterServer(String roleJsonStr) {}

    public boolean exitDialog() { return false; }

    public JSONObject getChannelData(JSONObject paramsObject) { return paramsObject; }

    public void getMyServerList(String jsonString) {}

    public String getPlayerRegionArea(int presentationNumber) { return "en"; }

    public void getServersList(String jsonString) {}

    public void jumpToCommunity() {}

    public void login() {}

    public void login(String jsonString) {}

    public void logout() {}

    public void onClickUIToSDK(String apiName, String apiData) {}

    public void openSocket() {}

    public void realNameAuth() {}

    public void realNameChange() {}

    public void refreshToken() {}

    public void roleGradeUp(String roleJsonStr) {}

    public void setRealNameMode(int realNameMode) {}

    public void showBindDialog() {}

    public void showFeedback() {}

    public void switchUser() {}

    public void tokenVerify(String jsonString) {}

    public void userDeletion() {}
}
