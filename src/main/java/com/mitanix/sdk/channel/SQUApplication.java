/*
 * Application subclass that routes the IApplicationListener proxy callbacks into
 * SQUnionApplication: attach and create call the superclass versions, and configuration changes
 * are ignored.
 */
package com.mitanix.sdk.channel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.dratalix.union.open.game.SQUnionApplication;
import com.mitanix.sdk.IApplicationListener;

public class SQUApplication extends SQUnionApplication implements IApplicationListener
{
    @Override
    public void onProxyAttachBaseContext(Context base)
    {
        super.attachBaseContext(base);
    }

    /** 当配置信息被修改的时候回调此方法。配置信息是指屏幕的方向、键盘的可用性或者语言的环境发生变化的时候 */
    @Override
    public void onProxyConfigurationChanged(Configuration newConfig)
    {

    }

    @Override
    public void onProxyCreate(Application application) {
        // The application argument is not used; the superclass onCreate runs on this object
        // itself.
        super.onCreate();
    }

    /** 模拟器可能调用 */
    @Override
    public void onTerminate()
    {
        super.onTerminate();
    }
}
