/*
 * Handles the server's answer when an H5 payment order is checked, with isFallback choosing how a
 * non-matching result is reported. A result with pay status 5 and game status 4 is tracked as
 * success and passed to OMChoseActivity.startPayment. Otherwise a fallback check shows the cancel
 * dialog, while a normal check records the failure and calls handlePayFailure. Both methods clear
 * the H5-in-progress flag on the activity as their last step.
 */
package app.pay;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMPayResultBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.pay.OMChoseActivity;

import app.common.AppDialogHelper;
import d.h.core.log.Logger;

public class H5ServerVerifyCallback implements OMHttpResponseCallback {
    public final OMChoseActivity activity;
    /**
     * When true, any non-matching result or failed request shows the cancel dialog and nothing is
     * tracked or reported as a failure.
     */
    public final boolean isFallback;

    public H5ServerVerifyCallback(OMChoseActivity activity, boolean isFallback) {
        this.activity = activity;
        this.isFallback = isFallback;
    }

    @Override
    public void onSuccess(Object result) {
        OMPayResultBean.DataBean resultBean = (OMPayResultBean.DataBean) result;
        if (resultBean.getPay_status() == 5 && resultBean.getPay_game_status() == 4) {
            AppDialogHelper.trackPayResult(activity.orderBean.getExtend(), activity.orderBean.getPurchaseId(), resultBean.getPay_order_number(), "success", resultBean.getOrder_number(),
                activity.orderBean.getPayAmount(), activity.orderBean.getPayCurrency());
            OMChoseActivity.startPayment(activity, resultBean.getPay_order_number(), resultBean.getOrder_number());
        } else {
            if (isFallback) {
                OMChoseActivity.showCancelDialog(activity);
            } else {
                // The order number is read from activity.payOrder, so CreateOrderCallback must
                // already have stored the order.
                AppDialogHelper.trackPayResult(activity.orderBean.getExtend(), activity.orderBean.getPurchaseId(), activity.payOrder.getPay_order_number(), "failure", "",
                    activity.orderBean.getPayAmount(), activity.orderBean.getPayCurrency());
                Logger.log("H5支付服务器验证失败");
                activity.handlePayFailure(activity.getResources().getString(R.string.m_pay_fail_tip), "H5支付服务器验证失败", false);
            }
        }
        // Reset on every path, after the result has been acted on.
        OMChoseActivity.setH5PayInProgress(activity, false);
    }

    @Override
    public void onFail(int code, String message) {
        Logger.log("H5支付服务器验证失败");
        if (isFallback) {
            OMChoseActivity.showCancelDialog(activity);
        } else {
            // Same tracking and failure report as a non-matching result on a normal check.
            AppDialogHelper.trackPayResult(activity.orderBean.getExtend(), activity.orderBean.getPurchaseId(), activity.payOrder.getPay_order_number(), "failure", "",
                activity.orderBean.getPayAmount(), activity.orderBean.getPayCurrency());
            activity.handlePayFailure(activity.getResources().getString(R.string.m_pay_fail_tip), "H5支付服务器验证失败", false);
        }
        OMChoseActivity.setH5PayInProgress(activity, false);
    }
}
