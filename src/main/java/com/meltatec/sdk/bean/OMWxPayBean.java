/*
 * Gson model of the WeChat app-pay parameters; each getter returns its field unchanged.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat app-pay parameters that the server returns with an order ("unifiedorder_result").
 */
public class OMWxPayBean {
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so the JSON key package is mapped onto packageValue.
     */
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    /**
     * Read as a JSON number into a long, unlike the string fields around it.
     */
    public long timestamp;
    public String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
