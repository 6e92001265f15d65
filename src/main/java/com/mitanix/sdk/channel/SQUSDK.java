/*
 * Lazily creates and holds the one SQUnionInstance used by the channel classes: getInstance builds
 * it on the first call and returns the same object afterwards.
 */
package com.mitanix.sdk.channel;

import com.mitanix.tools.log.XlcwLog;

/**
 * 本类用来创建渠道 SDK 对象实例。
 */
public class SQUSDK {
    static final String TAG = "SQUSDK";

    private static SQUnionInstance instance;

    private static final String INSTANCE_CLASS_NAME = "com.mitanix.sdk.channel.SQUnionInstance";

    /** 通过反射创建渠道实例，失败时直接 new 一个实例 */
    private static SQUnionInstance createSelfDevInstance() {
        Class cls = null;
        try {
            // Loads the class by its name string. If loading or reflective construction fails, the
            // stack trace is printed and a plain new SQUnionInstance is used instead, so the
            // stored instance is never null.
            cls = Class.forName(INSTANCE_CLASS_NAME);
        }catch (Exception clzError){
            try {
                clzError.printStackTrace();
            }catch (Exception error){}
        }
        try {
            if(null != cls){
                instance = (SQUnionInstance)cls.newInstance();
            }else {
                instance = new SQUnionInstance();
            }
        }catch (Exception error){
            instance = new SQUnionInstance();
        }

        XlcwLog.protectedD(TAG,"createSQUnionInstance running -> SQUnionInstance:"+instance.getClass().getName());
        return instance;
    }

    /**
     * 获取渠道实例信息
     * @return {@link SQUnionInstance} SQUnionInstance实例
     * */
    public static SQUnionInstance getInstance() {
        if (null == instance) {
            instance = createSelfDevInstance();
        }

        return instance;
    }
}
