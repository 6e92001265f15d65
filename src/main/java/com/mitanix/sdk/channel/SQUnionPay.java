/*
 * Pay channel adapter that forwards purchases and product lookups unchanged to the SQUSDK
 * singleton, and reports a conversion multiple of 1, so prices pass through unscaled.
 */
package com.mitanix.sdk.channel;

import android.app.Activity;

import com.mitanix.sdk.IPay;
import com.mitanix.sdk.PayParams;
import com.mitanix.tools.log.XlcwLog;

import java.util.ArrayList;

/**
 * 渠道SDK-支付接口
 *
 * 功能说明：
 *  支付与商品查询均转交 SQUSDK 处理
 */

public class SQUnionPay extends IPay {

    public SQUnionPay(Activity activity) {
        super(activity);
    }

    /**
     * 当前货币转成美元的转换倍率,固定为1
     *
     * @return 转换倍率
     */
    @Override
    public int getCurrencyConversionMultiple() {
        return 1;
    }

    @Override
    public void pay(final PayParams payParams) {
        XlcwLog.privateD("SQUSDK", "pay >> ");
        SQUSDK.getInstance().pay(payParams);
    }

    @Override
    public void queryProducts(final ArrayList<String> productIdList) {
        XlcwLog.privateD("SQUSDK", "queryProducts >> productIdList:" + productIdList);
        // The list is handed over as given, with no check for null or empty input; this method
        // returns nothing, so any product data must come back through SQUSDK.
        SQUSDK.getInstance().getProductInfo(productIdList);
    }

}
