package d.h.core.hio;

import android.content.Context;

/** Hio reporting of the optional Hio module. */
public interface HioService {
    void init(Context context, boolean debug);

    void reportPay(String userId, String serverId, String orderId, String amount);
}
