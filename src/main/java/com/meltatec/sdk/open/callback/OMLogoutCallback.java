/*
 * Takes no arguments; the callback manager shown keeps no listener of this type.
 */
package com.meltatec.sdk.open.callback;

/**
 * 登出成功回调
 */
public interface OMLogoutCallback {
    void logout();
}
