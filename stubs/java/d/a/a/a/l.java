package d.a.a.a;

/** Stand-in for Play Billing's PurchasesUpdatedListener (b = onPurchasesUpdated). */
public interface l {
    void b(f_2 result, java.util.List<j_2> purchases);
}
