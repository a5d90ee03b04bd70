/*
 * Gson model of an FAQ list reply: data is a list of entries, each pairing a page title with its
 * web_url.
 */
package com.meltatec.sdk.bean;

import java.util.List;

/**
 * Reply listing the FAQ pages of one category.
 */
public class OMFaqListBean extends OMResponseBean<List<OMFaqListBean.DataBean>> {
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
