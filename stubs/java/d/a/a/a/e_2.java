package d.a.a.a;

/** Stand-in for Play Billing's BillingFlowParams and its Builder (c = setSkuDetails, b = setObfuscatedAccountId). */
public class e_2 {
    final m skuDetails;
    final String accountId;

    e_2(m skuDetails, String accountId) {
        this.skuDetails = skuDetails;
        this.accountId = accountId;
    }

    public static a_2 e() {
        return new a_2();
    }

    public static class a_2 {
        private m skuDetails;
        private String accountId;

        public a_2 c(m details) {
            skuDetails = details;
            return this;
        }

        public a_2 b(String obfuscatedAccountId) {
            accountId = obfuscatedAccountId;
            return this;
        }

        public e_2 a() {
            return new e_2(skuDetails, accountId);
        }
    }
}
