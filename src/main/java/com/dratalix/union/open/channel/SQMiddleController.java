/*
 * Carries channel results to the union SDK's listeners: code 1 is init success, 2 init failure,
 * 8 logout, any other code an other-result. A channel's login token is verified here: an empty
 * token fails the login; otherwise the user it signs in becomes SdkContext's user (the union user
 * id is the token's digest, the channel user id its extension) and the token goes to the game.
 */
package com.dratalix.union.open.channel;

import android.text.TextUtils;
import android.util.Log;

import com.dratalix.union.core.SdkContext;
import com.dratalix.union.device.CryptoUtils;
import com.dratalix.union.open.bean.ParamTokenVerify;
import com.dratalix.union.open.bean.UserInfo;
import com.dratalix.union.open.game.SQUnionSDKListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SQMiddleController {
    private static final String TAG = "SQMiddleController";
    public static final int CODE_INIT_SUCCESS = 1;
    public static final int CODE_INIT_FAIL = 2;
    public static final int CODE_LOGOUT = 8;

    private static SQMiddleController instance;
    private final List<SQUnionSDKListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized SQMiddleController getInstance() {
        if (instance == null) {
            instance = new SQMiddleController();
        }
        return instance;
    }

    public void addListener(SQUnionSDKListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SQUnionSDKListener listener) {
        listeners.remove(listener);
    }

    public void onResult(int code, String msg) {
        Log.d(TAG, "onResult code:" + code + " msg:" + msg);
        for (SQUnionSDKListener listener : listeners) {
            switch (code) {
                case CODE_INIT_SUCCESS:
                    listener.onInitSuccess();
                    break;
                case CODE_INIT_FAIL:
                    listener.onInitFailed(msg);
                    break;
                case CODE_LOGOUT:
                    listener.onLogout();
                    break;
                default:
                    listener.onOtherResult(code, msg, null);
                    break;
            }
        }
    }

    public void doChannelSDKTokenVerify(ParamTokenVerify tokenVerify) {
        String token = tokenVerify.getToken();
        if (TextUtils.isEmpty(token)) {
            for (SQUnionSDKListener listener : listeners) {
                listener.onLoginFailed("渠道token为空");
            }
            return;
        }
        String channelUserId = TextUtils.isEmpty(tokenVerify.getExtension()) ? token : tokenVerify.getExtension();
        SdkContext.getInstance().setUserInfo(new UserInfo(CryptoUtils.digest(token), channelUserId));
        for (SQUnionSDKListener listener : listeners) {
            listener.onLoginSuccess(token);
        }
    }
}
