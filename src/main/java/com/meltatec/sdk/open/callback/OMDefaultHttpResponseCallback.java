/*
 * No-op implementation of both response methods, so callers can ignore results or override only
 * one.
 */
package com.meltatec.sdk.open.callback;

public class OMDefaultHttpResponseCallback<T> implements OMHttpResponseCallback<T> {
    @Override
    public void onSuccess(T response) {

    }

    @Override
    public void onFail(int code, String msg) {

    }
}
