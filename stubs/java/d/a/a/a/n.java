package d.a.a.a;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing's SkuDetailsParams and its Builder (b = setSkusList, c = setType). */
public class n {
    final List<String> skus;
    final String type;

    n(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> skus = new ArrayList<>();
        private String type;

        public a_2 b(List<String> list) {
            skus = new ArrayList<>(list);
            return this;
        }

        public a_2 c(String skuType) {
            type = skuType;
            return this;
        }

        public n a() {
            return new n(skus, type);
        }
    }
}
