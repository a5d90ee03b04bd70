/*
 * Gson model of the translation reply; the translated text is in data under the JSON key
 * tran_result.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a translation request.
 */
public class MTranslateBean extends OMResponseBean<MTranslateBean.DataBean> {
    public static class DataBean {
        @SerializedName("tran_result")
        public String tranResult;

        public String getTranResult() {
            return tranResult;
        }
    }
}
