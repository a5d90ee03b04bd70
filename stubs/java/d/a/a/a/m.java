package d.a.a.a;

/**
 * Stand-in for Play Billing's SkuDetails (a = getOriginalJson, b = getPriceAmountMicros,
 * c = getPriceCurrencyCode, d = getSku). The stand-in store has no price list, so the price is
 * unknown: 0 micros, no currency.
 */
public class m {
    private final String sku;

    m(String sku) {
        this.sku = sku;
    }

    public String a() {
        return "{\"productId\":\"" + sku + "\",\"type\":\"inapp\"}";
    }

    public long b() {
        return 0;
    }

    public String c() {
        return "";
    }

    public String d() {
        return sku;
    }
}
