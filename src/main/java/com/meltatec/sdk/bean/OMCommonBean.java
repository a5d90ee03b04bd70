package com.meltatec.sdk.bean;

/**
 * Server reply whose data the SDK does not read.
 */
public class OMCommonBean {
    public int code;
    public String message;
    public Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
