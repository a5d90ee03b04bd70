package com.meltatec.sdk.bean;

import java.util.List;

/**
 * Reply listing each sign-in method and whether it is bound to the user.
 */
public class OMBindListBean {
    public int code;
    public String message;
    public List<OMBindStatusBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<OMBindStatusBean> getData() {
        return data;
    }
}
