/*
 * Declares an init with a debug flag and a pay call that reports its outcome to the given
 * PayListener.
 */
package d.h.core.ali;

import android.app.Activity;
import android.app.Application;

import app.sdk.core.listener.PayListener;

/** Alipay service of the optional Alipay module. */
public interface AliService {
    void init(Application application, boolean debug);

    void pay(Activity activity, String orderInfo, String payOrderNumber, String amount, String currency, String key, PayListener listener);
}
