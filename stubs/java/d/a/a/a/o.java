package d.a.a.a;

/** Stand-in for Play Billing's SkuDetailsResponseListener (a = onSkuDetailsResponse). */
public interface o {
    void a(f_2 result, java.util.List<m> skuDetails);
}
