/*
 * Checks an H5 order's server status without reporting failures. A result with pay status 5 and
 * game status 4 is tracked and sent to startPayment; any other result does nothing, and a failed
 * request only logs. Both paths then clear the H5-in-progress flag.
 */
package app.pay;

import com.meltatec.sdk.bean.OMPayResultBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.pay.OMChoseActivity;

import app.common.AppDialogHelper;
import d.h.core.log.Logger;

public class H5VerifyCallback implements OMHttpResponseCallback {
    public final OMChoseActivity activity;

    public H5VerifyCallback(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OMPayResultBean.DataBean resultBean = (OMPayResultBean.DataBean) result;
        if (resultBean.getPay_status() == 5 && resultBean.getPay_game_status() == 4) {
            AppDialogHelper.trackPayResult(activity.orderBean.getExtend(), activity.orderBean.getPurchaseId(), resultBean.getPay_order_number(), "success", resultBean.getOrder_number(),
                activity.orderBean.getPayAmount(), activity.orderBean.getPayCurrency());
            OMChoseActivity.startPayment(activity, resultBean.getPay_order_number(), resultBean.getOrder_number());
        }
        // Cleared whether or not the status matched.
        OMChoseActivity.setH5PayInProgress(activity, false);
    }

    @Override
    public void onFail(int code, String message) {
        Logger.log("H5支付服务器验证失败");
        OMChoseActivity.setH5PayInProgress(activity, false);
    }
}
