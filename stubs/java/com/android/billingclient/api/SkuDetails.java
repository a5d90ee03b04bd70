package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's SkuDetails. The stand-in store has no price list, so the price is
 * unknown: 0 micros, no currency.
 */
public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getOriginalJson() {
        return "{\"productId\":\"" + sku + "\",\"type\":\"inapp\"}";
    }

    public long getPriceAmountMicros() {
        return 0;
    }

    public String getPriceCurrencyCode() {
        return "";
    }

    public String getSku() {
        return sku;
    }
}
