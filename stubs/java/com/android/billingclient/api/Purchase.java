package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's Purchase and its PurchasesResult. */
public class Purchase {
    private final String orderId, token, sku, accountId;

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    Purchase(String orderId, String token, String sku, String accountId) {
        this.orderId = orderId;
        this.token = token;
        this.sku = sku;
        this.accountId = accountId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginalJson() {
        return "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token
                + "\",\"obfuscatedAccountId\":\"" + accountId + "\",\"purchaseState\":0}";
    }

    /**
     * This is always PURCHASED here, while a Play Billing purchase can also be PENDING.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return token;
    }

    /** The stand-in store signs nothing. */
    public String getSignature() {
        return "";
    }

    public String getSku() {
        return sku;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
