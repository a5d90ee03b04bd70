package com.meltatec.sdk.bean;

import java.util.List;

/**
 * Reply listing the pay types the game offers, the default first.
 */
public class OMOpenPayBean {
    public int code;
    public String message;
    public List<OMOpenPayBean.DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<OMOpenPayBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String type;

        public String getType() {
            return type;
        }
    }
}
