/*
 * Receives the logged-in OMUser; MToutiaoLoginCallback reuses this method for its own success
 * path.
 */
package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.OMUser;

/**
 * 登录成功回调
 */
public interface OMLoginCallback {

    void loginSuccess(OMUser omUser);
}
