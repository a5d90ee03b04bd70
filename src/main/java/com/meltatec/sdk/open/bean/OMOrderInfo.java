/*
 * Plain mutable holder for an order request: currency, product id and name, amount, player, server
 * and a pass-through extend string. Unlike the Parcelable beans beside it, it has no
 * serialization. Every value, including the amount, is stored as a string, so any number parsing
 * or validation is left to its users.
 */
package com.meltatec.sdk.open.bean;

public class OMOrderInfo {
    /**
     * 商品货币。或者商品的英文简写，如：美元 用USD，欧元用EUR，港元/HKD
     */
    public String payCurrency;
    /**
     * 售卖商品ID,游戏后台商品ID
     */
    public String purchaseId;
    /**
     * 支付金额
     */
    public String payAmount;
    /**
     * 售卖商品名称
     */
    public String purchaseName;
    /**
     * 购买玩家ID
     */
    public String playerId;
    /**
     * 订单透传数据
     */
    public String extend = "";
    /**
     * 服务器id
     */
    public String serverId;

    /**
     * Returns an empty string if extend was never set, because the field starts with that value.
     * The other getters return null in the same case.
     */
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

    /**
     * Stores the value as given, so passing null replaces the empty-string starting value.
     */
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
}
