/*
 * Success passes an OMPayResult; failure passes only an error message, with no code.
 */
package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.OMPayResult;

/**
 * 支付结果回调
 */
public interface OMPayCallback {

    void paySuccess(OMPayResult result);

    void payFail(String errorMsg);
}
