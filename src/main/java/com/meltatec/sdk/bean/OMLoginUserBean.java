package com.meltatec.sdk.bean;

/**
 * Server reply whose data is the signed-in user.
 */
public class OMLoginUserBean {
    public int code;
    public String message;
    public OMUserBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OMUserBean getData() {
        return data;
    }
}
