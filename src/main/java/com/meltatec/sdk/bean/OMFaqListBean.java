package com.meltatec.sdk.bean;

import java.util.List;

/**
 * Reply listing the FAQ pages of one category.
 */
public class OMFaqListBean {
    public int code;
    public String message;
    public List<OMFaqListBean.DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<OMFaqListBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String title;
        public String web_url;

        public String getTitle() {
            return title;
        }

        public String getWeb_url() {
            return web_url;
        }
    }
}
