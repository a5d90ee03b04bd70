/*
 * Lists the login screen choices; OMSdkOption.Builder uses DEFAULT unless another value is set.
 */
package com.meltatec.sdk.open.bean;

public enum MLoginUIType {
    /**
     * 默认的登录界面
     */
    DEFAULT,
    INVITECODE,
    /**
     * 设备登录
     */
    DEVICEIDAUTO,
}
