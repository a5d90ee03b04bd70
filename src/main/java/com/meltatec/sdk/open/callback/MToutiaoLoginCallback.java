/*
 * Adds a failure path with error code and message to the inherited login-success method.
 */
package com.meltatec.sdk.open.callback;

public interface MToutiaoLoginCallback extends OMLoginCallback {

    void loginFail(int code, String msg);
}
