package com.meltatec.sdk.bean;

/**
 * A server reply: {code, message, data}, code 1 for success.
 */
public class OMResponseBean<T> {
    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
