package d.a.a.a;

import java.util.List;

/**
 * Stand-in for Play Billing's Purchase (a = getOrderId, b = getOriginalJson, c = getPurchaseState,
 * d = getPurchaseToken, e = getSignature, f = getSku) and its PurchasesResult (a = getPurchasesList).
 */
public class j_2 {
    public static final int PURCHASED = 1;
    private final String orderId, token, sku, accountId;

    j_2(String orderId, String token, String sku, String accountId) {
        this.orderId = orderId;
        this.token = token;
        this.sku = sku;
        this.accountId = accountId;
    }

    public String a() {
        return orderId;
    }

    public String b() {
        return "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token
                + "\",\"obfuscatedAccountId\":\"" + accountId + "\",\"purchaseState\":0}";
    }

    public int c() {
        return PURCHASED;
    }

    public String d() {
        return token;
    }

    /** The stand-in store signs nothing. */
    public String e() {
        return "";
    }

    public String f() {
        return sku;
    }

    public static class a_2 {
        private final List<j_2> purchases;

        a_2(List<j_2> purchases) {
            this.purchases = purchases;
        }

        public List<j_2> a() {
            return purchases;
        }
    }
}
