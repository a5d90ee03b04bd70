/*
 * Gson model of one question's message thread; each entry holds its text, a numeric message_type
 * and a list of picture strings, with field names matching the JSON keys.
 */
package com.meltatec.sdk.bean;

import java.util.List;

/**
 * Reply with the messages of one question, oldest first.
 */
public class OMQuestionInfoListBean extends OMResponseBean<List<OMQuestionInfoListBean.DataBean>> {
    public static class DataBean {
        public String message;
        public int message_type;
        /**
         * Gson leaves this null when the JSON has no pics key.
         */
        public List<String> pics;

        public String getMessage() {
            return message;
        }

        public int getMessage_type() {
            return message_type;
        }

        public List<String> getPics() {
            return pics;
        }
    }
}
