/*
 * Runnable that runs a server check when callbackPending is still set, calling
 * verifyServerTransaction with the order's prepay id, amount and currency.
 */
package app.pay;

import com.meltatec.sdk.ui.pay.OMChoseActivity;

import d.h.core.log.Logger;

public class WxPayTimeoutTask implements Runnable {
    public final OMChoseActivity activity;

    public WxPayTimeoutTask(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // CreateOrderCallback sets this flag just before the pay call; if it is false when the
        // task runs, nothing happens.
        if (activity.callbackPending) {
            Logger.log("此时调用了微信支付，未收到微信回调");
            OMChoseActivity.verifyServerTransaction(activity, activity.payOrder.getWxPayBean().getPrepayid(), activity.orderBean.getPayAmount(),
                activity.orderBean.getPayCurrency());
        }
    }
}
