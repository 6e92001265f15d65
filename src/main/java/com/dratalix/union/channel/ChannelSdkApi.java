/*
 * Connects the union SDK's channel interface to a secure proxy SDK. initSDK reads the app
 * credentials from metadata, initializes the proxy, registers one callback object and then starts
 * the proxy. The other overrides call the base implementation and then forward login, logout,
 * exit, recharge and role reports to the proxy. Results arrive later through the shared callback.
 * It reports init and logout to SQMiddleController, sends the proxy's sub token to channel token
 * verification when the whole flow completes, and ends the process on exit.
 */
package com.dratalix.union.channel;

import android.text.TextUtils;
import android.util.Log;

import com.private_gamesdk_2026.SdkHemaSecureProxy;
import com.private_gamesdk_2026.core.hema.protect.SdkHemaSecureBridge_Callback;
import com.private_gamesdk_2026.core.hema.protect.SdkHemaSecureBridge_Init;
import com.private_gamesdk_2026.core.hema.protect.SdkHemaSecureBridge_PayOrder;
import com.private_gamesdk_2026.core.hema.protect.SdkHemaSecureBridge_RoleData;
import com.private_gamesdk_2026.core.hema.protect.SdkHemaSecureBridge_UserData;
import com.dratalix.union.open.bean.ParamTokenVerify;
import com.dratalix.union.open.bean.PayInfo;
import com.dratalix.union.open.bean.RoleInfo;
import com.dratalix.union.open.channel.AbsChannelSdk;
import com.dratalix.union.open.channel.SQMiddleController;

import java.util.Arrays;

/**
 * Hema SecureSDK 渠道对接
 */
public class ChannelSdkApi extends AbsChannelSdk {
    private String uid;
    boolean isAutoLogin = false;

    /**
     * One callback instance serves every proxy call. Only init success, flow completion and logout
     * feed back into SQMiddleController; the other results are only logged.
     */
    private final SdkHemaSecureBridge_Callback gCallback = new SdkHemaSecureBridge_Callback() {

        // 初始化结果 (code 0=成功)
        @Override
        public void onInitFinished(int code, String message) {
            Log.d("GameSDK", "初始化: code=" + code + " msg=" + message);
            // Code 0 sends result 1; any other code sends result 2 with the channel's message.
            if (code == 0) {
                SQMiddleController.getInstance().onResult(
                        SQMiddleController.CODE_INIT_SUCCESS, "SDK初始化成功");
            } else {
                SQMiddleController.getInstance().onResult(SQMiddleController.CODE_INIT_FAIL, message);
            }
        }

        // 协议结束 (true=同意, false=拒绝)
        @Override
        public void onProtocolEnd(boolean success) {
            Log.d("GameSDK", "隐私协议: " + (success ? "同意" : "拒绝"));
        }

        // 登录结果
        @Override
        public void onLoginFinished(int code, String message, SdkHemaSecureBridge_UserData info) {
            // info is only read on success. A failed login is neither logged nor reported here.
            if (code == 0) {
                Log.d("GameSDK", "登录成功: " + info.playerName + " accountId=" + info.accountId);
            }
        }

        // 完整流程结束，用子 token 向渠道校验
        @Override
        public void onFlowComplete() {
            Log.d("GameSDK", "SDK 完整流程结束，进入游戏");
            // Token verification starts here rather than in onLoginFinished. If the bridge is
            // null, no verification happens at all.
            SdkHemaSecureBridge_Init bridge = SdkHemaSecureProxy.getBridge();
            if (bridge != null) {
                String subToken = bridge.getSubToken();
                ParamTokenVerify tokenVerify = new ParamTokenVerify(subToken);
                // The same sub token is passed twice, as the constructor value and as the
                // extension.
                tokenVerify.setExtension(subToken);
                SQMiddleController.getInstance().doChannelSDKTokenVerify(tokenVerify);
            }
        }

        // 注销
        @Override
        public void onLogoutFinished(int code, String message) {
            Log.d("GameSDK", "已退出登录");

            // Result 8 is sent whatever code the proxy returns.
            SQMiddleController.getInstance().onResult(SQMiddleController.CODE_LOGOUT, "注销成功");
        }

        // 支付结果
        @Override
        public void onPayFinished(int code, String message, SdkHemaSecureBridge_PayOrder info) {
            // Code 0 means success, 2 means the user cancelled, and any other value is a failure.
            // All three branches only log and send nothing to the controller.
            if (code == 0) {
                Log.d("GameSDK", "支付成功！订单号=" + info.orderNo);
            } else if (code == 2) {
                Log.d("GameSDK", "用户取消支付");
            } else {
                Log.e("GameSDK", "支付失败: " + message);
            }
        }

        // 角色上报
        @Override
        public void onUpRoleFinished(int code, String message) {
            Log.d("GameSDK", "角色上报: " + message);
        }

        // 退出应用
        @Override
        public void onExitFinished(int code, String message) {
            Log.d("GameSDK", "退出应用");
            // Every exit callback ends the whole process with status 0, regardless of code.
            System.exit(0);
        }
    };

    @Override
    public boolean isSupport(int type) {
        // Only types 3 and 5 are supported; every other type returns false.
        return Arrays.asList(3, 5).contains(type);
    }

    @Override
    public void initSDK() {
        super.initSDK();

        // The credentials are read from manifest metadata and passed to the proxy without any
        // checks.
        String appId = getMetaData("QD_APP_ID");
        String appKey = getMetaData("QD_APP_KEY");
        SdkHemaSecureProxy.init(getCurGameActivity(), appId, appKey);


        // The callback is registered after init and before start.
        SdkHemaSecureProxy.setCallback(gCallback);

        SdkHemaSecureProxy.start();
    }


    @Override
    public void login() {
        super.login();

        // The login outcome comes back through onLoginFinished and onFlowComplete, not through a
        // return value.
        SdkHemaSecureProxy.login();


    }

    @Override
    public void logout() {
        super.logout();

        SdkHemaSecureProxy.logout();
    }

    @Override
    public void exit() {
        super.exit();

        SdkHemaSecureProxy.exit();
    }

    @Override
    public void pay(PayInfo payInfo, RoleInfo roleInfo) {
        super.pay(payInfo, roleInfo);
        SdkHemaSecureBridge_PayOrder orderInfo = new SdkHemaSecureBridge_PayOrder();
        orderInfo.orderNo = payInfo.getOrderID();
        orderInfo.productId = payInfo.getProductId();
        orderInfo.productName = payInfo.getProductName();
        // The price is sent in the text form of whatever numeric type getPrice returns.
        orderInfo.productPrice = String.valueOf(payInfo.getPrice());
        orderInfo.serverId = roleInfo.getServerId();
        orderInfo.serverName = roleInfo.getServerName();
        orderInfo.roleId = roleInfo.getRoleId();
        orderInfo.roleName = roleInfo.getRoleName();
        // The game order id is sent twice, once as orderNo and once as extInfo.
        orderInfo.extInfo = payInfo.getOrderID();

        SdkHemaSecureProxy.createRecharge(orderInfo);
    }

    @Override
    public void submitExtraData(RoleInfo roleInfo) {
        // The whole report is skipped if server name, role name, role id or role level is empty.
        // Server id and combat are not checked.
        if (!TextUtils.isEmpty(roleInfo.getServerName()) &&
                !TextUtils.isEmpty(roleInfo.getRoleName()) &&
                !TextUtils.isEmpty(roleInfo.getRoleId()) &&
                !TextUtils.isEmpty(roleInfo.getRoleLevel())
        ) {
            SdkHemaSecureBridge_RoleData extData = new SdkHemaSecureBridge_RoleData();
            // Data type 1 maps to create, 2 to online and 3 to levelUp. Any other type leaves
            // uploadType unset by this code, and the report is still sent.
            if (roleInfo.getDataType() == 1) {
                extData.uploadType = SdkHemaSecureBridge_RoleData.Event.create;        //事件类型1. 创建角色， Event.create.  2.进入游戏 Event.online. 3. 角色升级 Event.levelUp
            } else if (roleInfo.getDataType() == 2) {
                extData.uploadType = SdkHemaSecureBridge_RoleData.Event.online;        //事件类型1. 创建角色， Event.create.  2.进入游戏 Event.online. 3. 角色升级 Event.levelUp
            } else if (roleInfo.getDataType() == 3) {
                extData.uploadType = SdkHemaSecureBridge_RoleData.Event.levelUp;        //事件类型1. 创建角色， Event.create.  2.进入游戏 Event.online. 3. 角色升级 Event.levelUp
            }
            extData.roleId = roleInfo.getRoleId();
            extData.roleName = roleInfo.getRoleName();
            extData.roleLevel = roleInfo.getRoleLevel();
            extData.serverId = roleInfo.getServerId();
            extData.serverName = roleInfo.getServerName();
            extData.fightingCapacity  = roleInfo.getCombat();

            SdkHemaSecureProxy.onUpRole(extData);
        }

    }

}
