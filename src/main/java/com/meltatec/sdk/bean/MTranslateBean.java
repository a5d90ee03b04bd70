package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a translation request.
 */
public class MTranslateBean {
    public int code;
    public String message;
    public MTranslateBean.DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MTranslateBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("tran_result")
        public String tranResult;

        public String getTranResult() {
            return tranResult;
        }
    }
}
