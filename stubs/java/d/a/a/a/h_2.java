package d.a.a.a;

/** Stand-in for Play Billing's ConsumeResponseListener (f = onConsumeResponse). */
public interface h_2 {
    void f(f_2 result, String purchaseToken);
}
