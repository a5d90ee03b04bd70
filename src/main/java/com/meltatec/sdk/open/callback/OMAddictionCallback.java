package com.meltatec.sdk.open.callback;

/**
 * Result of the addiction check, delivered through OMSdkCallbackManager.addictionResult.
 */
public interface OMAddictionCallback {

    /**
     * 防沉迷结果回调
     * @param code code值
     * @param msg msg
     */
    void addictionReslut(int code,String msg);
}
