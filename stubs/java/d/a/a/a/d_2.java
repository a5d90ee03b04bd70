package d.a.a.a;

/**
 * Stand-in for Play Billing's BillingClientStateListener (c = onBillingSetupFinished,
 * e = onBillingServiceDisconnected).
 */
public interface d_2 {
    void c(f_2 result);

    void e();
}
