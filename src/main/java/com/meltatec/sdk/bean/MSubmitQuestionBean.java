package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a submitted question, with the id of the new question.
 */
public class MSubmitQuestionBean {
    public int code;
    public String message;
    public MSubmitQuestionBean.DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MSubmitQuestionBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("question_id")
        public int questionId;

        public int getQiestionId() {
            return questionId;
        }
    }
}
