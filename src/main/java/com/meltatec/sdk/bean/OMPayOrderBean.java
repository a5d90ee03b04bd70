/*
 * Models a pay-order response with an integer code, a message and a data object. The data object
 * carries the pay order number and pay way, a plain order-info string, a web URL, and nested
 * objects of type OMWxPayBean and MToutiaoPayResult.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class OMPayOrderBean {


    /**
     * code is an int and defaults to 0 if the response omits it.
     */
    public int code;
    public DataBean data;
    public String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * Java names differ from the JSON keys here: orderInfo binds zfb_unifiedorder_result and
         * wxPayBean binds unifiedorder_result, so search by the annotated key, not by the field
         * name.
         */
        @SerializedName("zfb_unifiedorder_result")
        public String orderInfo;
        @SerializedName("pay_web_url")
        public String payWebUrl;
        /**
         * These two fields have no annotation and bind to JSON keys spelled exactly like the field
         * names.
         */
        public String pay_order_number;
        public String pay_way;
        @SerializedName("unifiedorder_result")
        public OMWxPayBean wxPayBean;
        /**
         * A response without this key leaves toutiaoPayResult null, so callers must check it
         * before reading its fields.
         */
        @SerializedName("toutiao_unifiedorder_result")
        public MToutiaoPayResult toutiaoPayResult ;

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getPayWebUrl() {
            return payWebUrl;
        }

        public String getPay_order_number() {
            return pay_order_number;
        }

        public String getPay_way() {
            return pay_way;
        }

        public MToutiaoPayResult getToutiaoPayResult() {
            return toutiaoPayResult;
        }

        public OMWxPayBean getWxPayBean() {
            return wxPayBean;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setPayWebUrl(String payWebUrl) {
            this.payWebUrl = payWebUrl;
        }

        public void setPay_order_number(String pay_order_number) {
            this.pay_order_number = pay_order_number;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public void setToutiaoPayResult(MToutiaoPayResult toutiaoPayResult) {
            this.toutiaoPayResult = toutiaoPayResult;
        }

        public void setWxPayBean(OMWxPayBean wxPayBean) {
            this.wxPayBean = wxPayBean;
        }
    }
}
