/*
 * Generic HTTP listener: a typed response on success, or numeric code and message on failure.
 */
package com.meltatec.sdk.open.callback;

public interface OMHttpResponseCallback<T> {


    void onSuccess(T response);

    void onFail(int code, String msg);
}
