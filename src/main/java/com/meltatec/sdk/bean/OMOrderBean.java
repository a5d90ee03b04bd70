/*
 * Carries a purchase order's server, player, product name and id, amount, currency and extend
 * strings, and implements Parcelable so an order can be passed between components. The Parcel
 * constructor and writeToParcel must handle the seven fields in one shared order, and CREATOR lets
 * the platform rebuild the object from a Parcel.
 */
package com.meltatec.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OMOrderBean implements Parcelable {
    public String serverId;
    public String playerId;
    public String purchaseName;
    public String purchaseId;
    /**
     * The amount is kept as a string, so no numeric parsing, check or rounding happens in this
     * class.
     */
    public String payAmount;
    public String payCurrency;
    public String extend;

    public String getExtend() {
        return extend;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayCurrency() {
        return payCurrency;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayCurrency(String payCurrency) {
        this.payCurrency = payCurrency;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * No-argument constructor for building an order field by field through the setters.
     */
    public OMOrderBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: server, player, purchase name,
     * purchase id, amount, currency, extend. A field added to one method but not the other shifts
     * every later value.
     */
    public OMOrderBean(Parcel in) {
        serverId = in.readString();
        playerId = in.readString();
        purchaseName = in.readString();
        purchaseId = in.readString();
        payAmount = in.readString();
        payCurrency = in.readString();
        extend = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OMOrderBean> CREATOR = new Creator<OMOrderBean>() {
        @Override
        public OMOrderBean createFromParcel(Parcel in) {
            return new OMOrderBean(in);
        }

        @Override
        public OMOrderBean[] newArray(int size) {
            return new OMOrderBean[size];
        }
    };

    /**
     * flags is ignored; every field is written as a plain string, and null values survive the
     * round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverId);
        dest.writeString(playerId);
        dest.writeString(purchaseName);
        dest.writeString(purchaseId);
        dest.writeString(payAmount);
        dest.writeString(payCurrency);
        dest.writeString(extend);
    }
}
