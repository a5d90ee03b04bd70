/*
 * Lists login screen style values as a plain enum with no extra data or behavior.
 */
package com.meltatec.sdk.open.bean;

/**
 * 登录界面样式类型
 */
public enum OMLoginUIType {
    /**
     * 默认的登录界面
     */
    DEFAULT,
    THIRDLOGIN,
    YKLOGIN,
}
