/*
 * Gson model for the toutiao_unifiedorder_result object nested in a pay-order response, holding a
 * callback URL, extra info and an SDK open id as strings.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class MToutiaoPayResult {

    /**
     * A key missing from the JSON leaves the matching field null.
     */
    @SerializedName("call_back_url")
    public String callBackUrl;
    @SerializedName("extra_info")
    public String extraInfo;
    @SerializedName("sdk_open_id")
    public String sdkOpenId;

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getSdkOpenId() {
        return sdkOpenId;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setSdkOpenId(String sdkOpenId) {
        this.sdkOpenId = sdkOpenId;
    }
}
