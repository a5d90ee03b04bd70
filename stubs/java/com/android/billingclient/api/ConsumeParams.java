package com.android.billingclient.api;

/** Stand-in for Play Billing's ConsumeParams and its Builder. */
public class ConsumeParams {
    final String purchaseToken;

    ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String token;

        public Builder setPurchaseToken(String purchaseToken) {
            token = purchaseToken;
            return this;
        }

        /**
         * A null token still builds here; Play Billing's build() throws instead.
         */
        public ConsumeParams build() {
            return new ConsumeParams(token);
        }
    }
}
