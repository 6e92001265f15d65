/*
 * Base of a pay plugin, created by PluginFactory with the game activity.
 */
package com.mitanix.sdk;

import android.app.Activity;

import java.util.ArrayList;

public abstract class IPay {
    protected Activity activity;

    public IPay(Activity activity) {
        this.activity = activity;
    }

    public abstract int getCurrencyConversionMultiple();

    public abstract void pay(PayParams payParams);

    public abstract void queryProducts(ArrayList<String> productIdList);
}
