package d.a.a.a;

/** Stand-in for Play Billing's ConsumeParams and its Builder (b = setPurchaseToken). */
public class g_2 {
    final String purchaseToken;

    g_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 {
        private String token;

        public a_2 b(String purchaseToken) {
            token = purchaseToken;
            return this;
        }

        public g_2 a() {
            return new g_2(token);
        }
    }
}
