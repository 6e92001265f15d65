/*
 * User channel adapter that maps each account and role event from the base user interface onto the
 * matching SQUSDK call, passing role JSON strings through untouched. Constructing it also runs
 * SQUSDK init with the activity, so that setup is done before any login, role or exit call can
 * reach the SDK through this object.
 */
package com.mitanix.sdk.channel;

import android.app.Activity;

import com.mitanix.sdk.IUser;

/**
 * 渠道SDK-用户接口
 *
 * 功能说明：
 *  用户相关接口均转交 SQUSDK 处理，构造时初始化 SQUSDK
 */
public class SQUnionUser extends IUser {

    public SQUnionUser(Activity activity) {
        super(activity);
        // Init runs inside the constructor, so creating a second instance calls SQUSDK init again.
        SQUSDK.getInstance().init(activity);
    }

    /**
     * 激活android的敏感权限
     *
     * @param roleJsonStr - 角色JSON字符串
     */
    @Override
    public void activePermissions(String roleJsonStr) {
        SQUSDK.getInstance().activePermissions(roleJsonStr);
    }


    /**
     * 提交角色游戏角色参数到SDK
     * <p>
     * 功能说明：
     * 1)角色创建后，调用此接口到SDK
     *
     * @param roleJsonStr - 角色JSON字符串
     */
    @Override
    public void createRole(String roleJsonStr) {
        SQUSDK.getInstance().createGameRole(roleJsonStr);
    }


    /**
     * 提交角色游戏角色参数到SDK
     * <p>
     * 功能说明：
     * 1)角色登入游戏后，调用此接口到SDK
     *
     * @param roleJsonStr - 角色JSON字符串
     */
    @Override
    public void enterGame(String roleJsonStr) {
        SQUSDK.getInstance().enterGame(roleJsonStr);
    }

    /**
     * 提交玩家选择的游戏区服
     * @param roleJsonStr - 角色JSON字符串
     */
    @Override
    public void enterServer(String roleJsonStr){
        SQUSDK.getInstance().selectGameServer(roleJsonStr);
    }

    /**
     * 退出游戏时调用SDK退出接口
     */
    @Override
    public boolean exitDialog() {
        SQUSDK.getInstance().exit();
        // True is returned after every exit call, whatever the SDK does with it.
        return true;
    }

    /**
     * 调用SDK-登录接口
     */
    @Override
    public void login() {
        // Login hands SQUSDK the activity field inherited from the base class.
        SQUSDK.getInstance().login(activity);
    }

    /**
     * 调用SDK-登出接口
     */
    @Override
    public void logout() {
        SQUSDK.getInstance().logout();
    }

    /**
     * cp调用sdk的接口
     * 参数： apiName - 功能接口名
     */
    @Override
    public void onClickUIToSDK(String apiName, String apiData) {
        // Name and data are passed on as given, with no validation here.
        SQUSDK.getInstance().onClickUIToSdk(apiName, apiData);
    }

    /**
     * 提交角色游戏角色参数到SDK
     * <p>
     * 功能说明：
     * 1)角色升级后，调用此接口到SDK
     *
     * @param roleJsonStr - 角色JSON字符串
     */
    @Override
    public void roleGradeUp(String roleJsonStr) {
        SQUSDK.getInstance().roleLevelUpgrade(roleJsonStr);
    }

    /**
     * 调用SDK-切换账号接口
     */
    @Override
    public void switchUser() {
        SQUSDK.getInstance().switchAccount();
    }


}
