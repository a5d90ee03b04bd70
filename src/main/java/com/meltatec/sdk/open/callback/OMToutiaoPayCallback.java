/*
 * Three outcomes: order created with its bean, payment succeeded with a result, or payment failed
 * with a code and message.
 */
package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.MToutiaoOrderBean;
import com.meltatec.sdk.open.bean.OMPayResult;

public interface OMToutiaoPayCallback {
    void onCreateOrderSuccess(MToutiaoOrderBean orderBean);

    void onPaySuccess(OMPayResult result);

    void onPayFail(int code, String msg);
}
