/*
 * Runnable that logs a retry and calls verifyOrder() once more on the given OMToutiaoPayAcvity.
 * Each run makes a single attempt.
 */
package app.pay;

import com.meltatec.sdk.ui.pay.OMToutiaoPayAcvity;

import d.h.core.log.Logger;

public class ToutiaoRetryVerify implements Runnable {
    public final OMToutiaoPayAcvity activity;

    public ToutiaoRetryVerify(OMToutiaoPayAcvity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.log("重试验证一次订单");
        activity.verifyOrder();
    }
}
