package d.h.core.trackingio;

import android.app.Application;

/** TrackingIO reporting of the optional TrackingIO module. */
public interface TrackingIoService {
    void init(Application application, boolean debug);

    void reportDuration(long durationMs);

    void reportPayment(String orderId, String payType, String currency, String amount);
}
