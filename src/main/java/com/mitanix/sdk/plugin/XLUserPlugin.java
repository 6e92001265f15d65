/*
 * Single entry point through which the SDK reaches the active user plugin: each public method
 * checks that a plugin is present, logs the call, and forwards the arguments and the result
 * unchanged. init must run first; it asks PluginFactory for a plugin and, if none comes back,
 * falls back to SimpleDefaultUser built on the XLSDK activity. Before init, every call is a no-op
 * that returns a fixed default such as false, the given JSON object or "en".
 */
package com.mitanix.sdk.plugin;

import com.mitanix.sdk.IUser;
import com.mitanix.sdk.PluginFactory;
import com.mitanix.sdk.XLSDK;
import com.mitanix.sdk.data.GameRoleInfo;
import com.mitanix.sdk.impl.SimpleDefaultUser;
import com.mitanix.tools.log.XlcwLog;
import com.mitanix.util.RoleJsonData;

import org.json.JSONObject;

/**
 * 用户插件调用入口
 */
public class XLUserPlugin {

    private static final String TAG = "XLUserPlugin";

    /**
     * Created lazily by getInstance and shared, so the plugin chosen in init serves every later
     * caller.
     */
    private static XLUserPlugin instance = null;
    /**
     * Null until init runs; once init returns, it holds either the factory plugin or the default
     * user, so the null checks below only matter for calls made before init.
     */
    private IUser userPlugin;

    private XLUserPlugin() {
    }

    public static XLUserPlugin getInstance() {
        if (instance == null) {
            instance = new XLUserPlugin();
        }
        return instance;
    }

    public void _activePermissions(String roleJsonStr) {
        // Like every method below, a missing plugin makes this return silently instead of
        // throwing.
        if (this.userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "_activePermissions >> data:" + roleJsonStr);
        this.userPlugin.activePermissions(roleJsonStr);
    }

    public void bindingClient(int callFunction, String jsonString) {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "bindingClient >> type:" + callFunction + " jsonString:" + jsonString);
        this.userPlugin.bindingClient(callFunction, jsonString);
    }

    public boolean checkAccountBind() {
        if (userPlugin == null) {
            // Without a plugin this reports false.
            return false;
        }
        XlcwLog.privateV(TAG, "checkAccountBind >> ");
        return this.userPlugin.checkAccountBind();
    }

    public void checkRealName() {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "checkRealName >> ");
        this.userPlugin.checkRealName();
    }

    public void closeSocket() {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "closeSocket >> ");
        this.userPlugin.closeSocket();
    }

    public void createRole(String roleJsonStr) {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "createRole >> data:" + roleJsonStr);
        GameRoleInfo.getInstance().updateRoleData(new RoleJsonData(roleJsonStr));
        this.userPlugin.createRole(roleJsonStr);
    }

    public void enterGame(String roleJsonStr) {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "enterGame >> data:" + roleJsonStr);
        GameRoleInfo.getInstance().updateRoleData(new RoleJsonData(roleJsonStr));
        this.userPlugin.enterGame(roleJsonStr);
    }

    public void enterServer(String roleJsonStr) {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "enterServer >> data:" + roleJsonStr);
        userPlugin.enterServer(roleJsonStr);
    }

    public boolean exitDialog() {
        if (userPlugin == null) {
            // Without a plugin the result is false; otherwise the plugin's own answer is passed
            // back, for example true from an adapter that always runs its SDK exit.
            return false;
        }
        XlcwLog.privateV(TAG, "exitDialog >> ");
        return this.userPlugin.exitDialog();
    }

    public JSONObject getChannelData(JSONObject paramsObject) {
        if (userPlugin == null) {
            // Without a plugin the same object comes back unchanged, so callers can always use the
            // returned object in place of the one they passed.
            return paramsObject;
        }
        XlcwLog.privateV(TAG, "getChannelData >> jsonObject:" + paramsObject);
        return this.userPlugin.getChannelData(paramsObject);
    }

    // 我的服列表
    public void getMyServerList(String jsonString) {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "getMyServerList >>  jsonString = " + jsonString);
        this.userPlugin.getMyServerList(jsonString);
    }

    /**
     * 获取玩家地区编码，无用户插件时返回 "en"
     */
    public String getPlayerRegionArea(int presentationNumber){
        if (userPlugin == null) {
            // The presentation number is used only by the plugin; before init it is ignored.
            return "en";
        }
        XlcwLog.privateV(TAG, "getPlayerRegionArea >> ");
        return this.userPlugin.getPlayerRegionArea(presentationNumber);
    }

    //服列表
    public void getServersList(String jsonString) {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "getServersList >>  jsonString = " + jsonString);
        this.userPlugin.getServersList(jsonString);
    }

    public void init() {
        // Plugin type 1 is requested from the factory; the result must be an IUser, or the cast
        // throws.
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(1);
        XlcwLog.privateD(TAG, "init >> userPlugin = " + userPlugin);

        // A factory plugin wins, and the default user is built only when the factory returns null;
        // calling init again repeats the lookup and replaces the current plugin.
        if (userPlugin != null) {
            return;
        }

        // The default user is built with whatever activity XLSDK holds at this moment.
        userPlugin = new SimpleDefaultUser(XLSDK.getInstance().getActivity());
    }

    // 跳转社区
    public void jumpToCommunity() {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "jumpToCommunity >> ");
        this.userPlugin.jumpToCommunity();
    }

    public void login() {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "login >> ");
        this.userPlugin.login();
    }

    /**
     * This overload passes the JSON string to the plugin's login(String), separate from the
     * no-argument login above.
     */
    public void login(String jsonString) {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "login >> json:" + jsonString);
        this.userPlugin.login(jsonString);

    }

    public void logout() {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "logout >> ");
        this.userPlugin.logout();
    }

    public void onClickUIToSDK(String functionName, String jsonString) {
        if (userPlugin == null) {
            return;
        }
        // The function name and data go through untouched; adapters such as SQUnionUser hand them
        // to their SDK as given.
        XlcwLog.privateV(TAG, "onClickUIToSDK >> type:" + functionName + " param:" + jsonString);
        this.userPlugin.onClickUIToSDK(functionName, jsonString);
    }

    public void openSocket() {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "openSocket >> ");
        this.userPlugin.openSocket();
    }

    public void realNameAuth() {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "realNameAuth >> ");
        this.userPlugin.realNameAuth();
    }

    public void realNameChange() {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "realNameChange >> ");
        this.userPlugin.realNameChange();
    }

    public void refreshToken() {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "refreshToken >> ");
        this.userPlugin.refreshToken();
    }

    public void roleGradeUp(String roleJsonStr) {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "roleGradeUp >> ");
        GameRoleInfo.getInstance().updateRoleData(new RoleJsonData(roleJsonStr));
        this.userPlugin.roleGradeUp(roleJsonStr);
    }

    public void setRealNameMode(int realNameMode) {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "setRealNameMode >> mode:" + realNameMode);
        // The mode number is passed through without range checks.
        userPlugin.setRealNameMode(realNameMode);
    }

    // 账号绑定
    public void showBindDialog() {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "showBindDialog >> ");
        this.userPlugin.showBindDialog();
    }

    // 显示反馈
    public void showFeedback() {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "showFeedback >> ");
        this.userPlugin.showFeedback();
    }

    public void switchUser() {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "switchUser >> ");
        this.userPlugin.switchUser();
    }

    public void tokenVerify(String jsonString) {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "tokenVerify >> json:" + jsonString);
        // The JSON is forwarded as is and nothing is returned, so any verification result must
        // come back through the plugin.
        this.userPlugin.tokenVerify(jsonString);
    }

    public void userDeletion() {
        if (userPlugin == null) {
            return;
        }
        XlcwLog.privateV(TAG, "userDeletion >> ");
        // Like the other void calls, this does nothing before init.
        this.userPlugin.userDeletion();
    }
}
