/*
 * Models a response made of an integer code, a message and a nested DataBean. The @SerializedName
 * annotations tell Gson which JSON key fills each field, and the getters and setters only read or
 * write those fields.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class OMSystemConfigBean {

    @SerializedName(value = "code")
    public int code;
    @SerializedName(value = "data")
    public DataBean data;
    @SerializedName(value = "message")
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * The key must match the JSON spelling exactly; if the key is missing, the int stays 0.
         */
        @SerializedName(value = "auti_addiction_status")
        public int autiAddictionStatus;
        @SerializedName(value = "judge_url")
        public String judgeUrl;
        /**
         * Gson fills loginType from the var_code_login_status key, so renaming the Java field is
         * harmless, but changing the annotation value breaks the mapping.
         */
        @SerializedName(value = "var_code_login_status")
        public int loginType;

        public int getAutiAddictionStatus() {
            return autiAddictionStatus;
        }

        public void setAutiAddictionStatus(int autiAddictionStatus) {
            this.autiAddictionStatus = autiAddictionStatus;
        }

        public String getJudgeUrl() {
            return judgeUrl;
        }

        public void setJudgeUrl(String judgeUrl) {
            this.judgeUrl = judgeUrl;
        }

        public int getLoginType() {
            return loginType;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }
    }
}
