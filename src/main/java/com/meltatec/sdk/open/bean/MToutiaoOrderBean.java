/*
 * Holds one order that links an SDK order number to an order id and openid from another platform,
 * along with a callback address and an app id. It passes between Android components as a
 * Parcelable. The nested OMOrderBean is flattened first, then the five strings. The Parcel
 * constructor reads them in exactly that order, so any added field must take the same position on
 * both sides.
 */
package com.meltatec.sdk.open.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltatec.sdk.bean.OMOrderBean;

public class MToutiaoOrderBean implements Parcelable {

    /**
     * SDK生成的订单号
     */
    public String sdkOrderId;
    /**
     * OMOrderBean对象
     */
    public OMOrderBean omOrderBean;
    /**
     * 头条生成的订单ID
     */
    public String toutiaoOrderId;
    /**
     * 头条平台的openid
     */
    public String sdkOpenId;
    public String callbackUrl;
    /**
     * 头条开发者后台分配的AppId
     */
    public String toutiaoAppId;

    /**
     * Static creator that Android needs to unflatten instances; it passes each Parcel to the
     * Parcel constructor.
     */
    public static final Creator<MToutiaoOrderBean> CREATOR = new Creator<MToutiaoOrderBean>() {
        @Override
        public MToutiaoOrderBean createFromParcel(Parcel parcel) {
            return new MToutiaoOrderBean(parcel);
        }

        @Override
        public MToutiaoOrderBean[] newArray(int i) {
            return new MToutiaoOrderBean[i];
        }
    };

    public MToutiaoOrderBean() {
    }

    public MToutiaoOrderBean(Parcel parcel) {
        // Uses OMOrderBean's class loader so the nested object's own creator can be found. A null
        // omOrderBean written by writeToParcel comes back as null.
        omOrderBean = parcel.readParcelable(OMOrderBean.class.getClassLoader());
        sdkOrderId = parcel.readString();
        toutiaoOrderId = parcel.readString();
        sdkOpenId = parcel.readString();
        callbackUrl = parcel.readString();
        toutiaoAppId=parcel.readString();
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public OMOrderBean getOmOrderBean() {
        return omOrderBean;
    }

    public String getSdkOpenId() {
        return sdkOpenId;
    }

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public String getToutiaoAppId() {
        return toutiaoAppId;
    }

    public String getToutiaoOrderId() {
        return toutiaoOrderId;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setOmOrderBean(OMOrderBean omOrderBean) {
        this.omOrderBean = omOrderBean;
    }

    public void setSdkOpenId(String sdkOpenId) {
        this.sdkOpenId = sdkOpenId;
    }

    public void setSdkOrderId(String sdkOrderId) {
        this.sdkOrderId = sdkOrderId;
    }

    public void setToutiaoAppId(String toutiaoAppId) {
        this.toutiaoAppId = toutiaoAppId;
    }

    public void setToutiaoOrderId(String toutiaoOrderId) {
        this.toutiaoOrderId = toutiaoOrderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Passes the caller's flags on to the nested object's own writeToParcel, then writes the
        // strings in the order the Parcel constructor reads them.
        parcel.writeParcelable(omOrderBean, i);
        parcel.writeString(sdkOrderId);
        parcel.writeString(toutiaoOrderId);
        parcel.writeString(sdkOpenId);
        parcel.writeString(callbackUrl);
        parcel.writeString(toutiaoAppId);
    }
}
