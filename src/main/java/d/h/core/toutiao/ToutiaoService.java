/*
 * Declares init with a debug flag, per-Activity pause and resume hooks, and purchase reporting
 * with a success flag and amount.
 */
package d.h.core.toutiao;

import android.app.Activity;
import android.content.Context;

/** Toutiao reporting of the optional Toutiao module. */
public interface ToutiaoService {
    void init(Context context, boolean debug);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void reportPurchase(String name, String id, String payType, String currency, boolean success, String amount);
}
