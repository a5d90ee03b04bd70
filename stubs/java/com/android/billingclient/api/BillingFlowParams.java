package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingFlowParams and its Builder. */
public class BillingFlowParams {
    final SkuDetails skuDetails;
    final String accountId;

    BillingFlowParams(SkuDetails skuDetails, String accountId) {
        this.skuDetails = skuDetails;
        this.accountId = accountId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;
        private String accountId;

        public Builder setSkuDetails(SkuDetails details) {
            skuDetails = details;
            return this;
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            accountId = obfuscatedAccountId;
            return this;
        }

        /**
         * A missing SkuDetails still builds here, while Play Billing's build() throws.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails, accountId);
        }
    }
}
