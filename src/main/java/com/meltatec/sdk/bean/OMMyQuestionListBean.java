package com.meltatec.sdk.bean;

import java.util.List;

/**
 * Reply listing the questions the user asked.
 */
public class OMMyQuestionListBean extends OMResponseBean<List<OMMyQuestionListBean.DataBean>> {
    public static class DataBean {
        public int id;
        public String title;
        /** 0 open, 1 ended, anything else being processed. */
        public int status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }
    }
}
