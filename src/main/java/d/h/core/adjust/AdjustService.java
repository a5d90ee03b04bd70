/*
 * Declares pre-initialization and initialization with a debug flag, resume and pause hooks, event
 * and revenue tracking with a Bundle, app token and adid getters, and a push-token setter.
 */
package d.h.core.adjust;

import android.content.Context;
import android.os.Bundle;

/** Attribution service; the Adjust module d.h.a.a implements it. */
public interface AdjustService {
    void preInitialize(Context context, boolean debug);

    void initialize(Context context, boolean debug);

    void onResume();

    void onPause();

    String getAppToken();

    void trackEvent(String event, Bundle bundle);

    void trackRevenueEvent(String event, String revenue, String currency, String orderId, Bundle bundle);

    String getAdid();

    void setPushToken(String pushToken);
}
