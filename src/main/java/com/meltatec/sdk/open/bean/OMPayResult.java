/*
 * Holds the identifiers returned after a payment: the OM-side order id, the payment platform's
 * order and user ids, the payment type and an extra field. It travels between components as a
 * Parcelable. writeToParcel writes the five strings in declaration order, and the Parcel
 * constructor reads them back in that same order. There is no no-argument constructor, so
 * instances come either from the five-argument constructor or from a Parcel.
 */
package com.meltatec.sdk.open.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付结果中包含的信息
 */
public class OMPayResult implements Parcelable {
    /**
     * OM后台生成的订单号
     */
    public String omOrderId;
    /**
     * 支付平台提供的订单号
     */
    public String payOrderId;
    /**
     * 支付平台用户ID
     */
    public String payUserId;
    /**
     * 支付方式名称
     */
    public String payType;
    /**
     * 额外字段
     */
    public String extend;

    /**
     * Android finds this static creator by its name. createFromParcel relies on the Parcel
     * constructor keeping the write order.
     */
    public static final Creator<OMPayResult> CREATOR = new Creator<OMPayResult>() {
        @Override
        public OMPayResult createFromParcel(Parcel in) {
            return new OMPayResult(in);
        }

        @Override
        public OMPayResult[] newArray(int size) {
            return new OMPayResult[size];
        }
    };

    /**
     * Each read takes the next string, so the sequence must match writeToParcel exactly. A
     * mismatch would shift values into the wrong fields rather than raise an error.
     */
    public OMPayResult(Parcel parcel) {
        this.omOrderId = parcel.readString();
        this.payOrderId = parcel.readString();
        this.payUserId = parcel.readString();
        this.payType = parcel.readString();
        this.extend = parcel.readString();
    }

    /**
     * Arguments map one-to-one onto fields without checks. A null is stored as given and survives
     * a parcel round trip.
     */
    public OMPayResult(String omOrderId, String payOrderId, String payUserId, String payType, String extend) {
        this.omOrderId = omOrderId;
        this.payOrderId = payOrderId;
        this.payUserId = payUserId;
        this.payType = payType;
        this.extend = extend;
    }

    public String getExtend() {
        return extend;
    }

    public String getOmOrderId() {
        return omOrderId;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayUserId() {
        return payUserId;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setOmOrderId(String omOrderId) {
        this.omOrderId = omOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayUserId(String payUserId) {
        this.payUserId = payUserId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are contained, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.omOrderId);
        dest.writeString(this.payOrderId);
        dest.writeString(this.payUserId);
        dest.writeString(this.payType);
        dest.writeString(this.extend);
    }
}
