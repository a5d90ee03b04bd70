package d.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Google Play Billing's BillingClient, under the R8 names the SDK calls
 * (d = newBuilder, g = startConnection, b = endConnection, e = queryPurchases,
 * f = querySkuDetailsAsync, c = launchBillingFlow, a = consumeAsync). It is a billing service, so
 * it takes no money: a purchase flow answers BILLING_UNAVAILABLE. Only test code may set
 * {@link #paid}; then the flow answers with a PURCHASED purchase of the requested SKU, which stays
 * owned until consumed. Listeners hear on the main thread.
 */
public class b_2 {
    /** Whether the store charges; false for every run but tests that set it. */
    public static boolean paid = false;
    static final List<j_2> owned = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final l purchasesListener;
    private boolean connected;

    b_2(l purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static a_2 d(Context context) {
        return new a_2();
    }

    public static class a_2 {
        private l listener;

        public a_2 b() {
            return this;
        }

        public a_2 c(l purchasesUpdatedListener) {
            listener = purchasesUpdatedListener;
            return this;
        }

        public b_2 a() {
            return new b_2(listener);
        }
    }

    public void g(d_2 listener) {
        connected = true;
        main.post(() -> listener.c(new f_2(f_2.OK, "")));
    }

    public void b() {
        connected = false;
    }

    public j_2.a_2 e(String skuType) {
        synchronized (owned) {
            return new j_2.a_2(new ArrayList<>(owned));
        }
    }

    public void f(n params, o listener) {
        List<m> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new m(sku));
        }
        main.post(() -> listener.a(new f_2(f_2.OK, ""), details));
    }

    public f_2 c(Activity activity, e_2 params) {
        if (!connected) {
            return new f_2(f_2.BILLING_UNAVAILABLE, "not connected");
        }
        if (!paid) {
            main.post(() -> purchasesListener.b(new f_2(f_2.BILLING_UNAVAILABLE, "no payment was taken"), null));
            return new f_2(f_2.OK, "");
        }
        j_2 purchase = new j_2("GPA." + UUID.randomUUID(), UUID.randomUUID().toString(), params.skuDetails.d(), params.accountId);
        synchronized (owned) {
            owned.add(purchase);
        }
        List<j_2> purchases = new ArrayList<>();
        purchases.add(purchase);
        main.post(() -> purchasesListener.b(new f_2(f_2.OK, ""), purchases));
        return new f_2(f_2.OK, "");
    }

    public void a(g_2 params, h_2 listener) {
        boolean removed;
        synchronized (owned) {
            removed = owned.removeIf(p -> p.d().equals(params.purchaseToken));
        }
        f_2 result = removed ? new f_2(f_2.OK, "") : new f_2(f_2.ITEM_NOT_OWNED, "not owned");
        main.post(() -> listener.f(result, params.purchaseToken));
    }
}
