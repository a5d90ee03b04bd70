package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a submitted question, with the id of the new question.
 */
public class MSubmitQuestionBean extends OMResponseBean<MSubmitQuestionBean.DataBean> {
    public static class DataBean {
        @SerializedName("question_id")
        public int questionId;

        public int getQuestionId() {
            return questionId;
        }
    }
}
