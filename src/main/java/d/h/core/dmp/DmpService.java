package d.h.core.dmp;

import android.content.Context;

/** DMP reporting of the optional DMP module. */
public interface DmpService {
    void init(Context context, boolean debug);

    void onResume();

    void reportPurchase(String name, String id, String payType, String currency, boolean success, String amount);
}
