package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a real-name check; data.age_status tells whether the user is an adult.
 */
public class OMVerifiedBean extends OMResponseBean<OMVerifiedBean.DataBean> {
    public static class DataBean {
        @SerializedName("age_status")
        public boolean ageStatus;

        public boolean isAgeStatus() {
            return ageStatus;
        }
    }
}
