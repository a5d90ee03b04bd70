/*
 * Handles a server check of a payment order on the chooser. A result with pay status 5 and game
 * status 4 is tracked as success and passed to startPayment. Any other result is tracked as a
 * failure and the verify-fail dialog is posted to the main thread. A failed request is also
 * tracked as a failure; code 30034 then goes to handlePayFailure and every other code to the same
 * dialog.
 */
package app.pay;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMPayResultBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.pay.OMChoseActivity;

import app.common.AppDialogHelper;
import d.h.core.log.Logger;
import lib.base.core.thread.ThreadPoolHelper;

public class ServerVerifyCallback implements OMHttpResponseCallback {
    public final OMChoseActivity activity;

    public ServerVerifyCallback(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OMPayResultBean.DataBean resultBean = (OMPayResultBean.DataBean) result;
        if (resultBean.getPay_status() == 5 && resultBean.getPay_game_status() == 4) {
            AppDialogHelper.trackPayResult(activity.orderBean.getExtend(), activity.orderBean.getPurchaseId(), resultBean.getPay_order_number(), "success", resultBean.getOrder_number(),
                activity.orderBean.getPayAmount(), activity.orderBean.getPayCurrency());
            OMChoseActivity.startPayment(activity, resultBean.getPay_order_number(), resultBean.getOrder_number());
        } else {
            AppDialogHelper.trackPayResult(activity.orderBean.getExtend(), activity.orderBean.getPurchaseId(), activity.payOrder.getPay_order_number(), "failure", "",
                activity.orderBean.getPayAmount(), activity.orderBean.getPayCurrency());
            Logger.log("服务器验证失败");
            // VerifyFailDialogTask reads activity.payOrder for its message, so the stored order
            // must still be set when the task runs.
            ThreadPoolHelper.getInstance().mainThread().execute(new VerifyFailDialogTask(activity));
        }
    }

    @Override
    public void onFail(int code, String message) {
        Logger.log("服务器验证失败");
        AppDialogHelper.trackPayResult(activity.orderBean.getExtend(), activity.orderBean.getPurchaseId(), activity.payOrder.getPay_order_number(), "failure", "",
            activity.orderBean.getPayAmount(), activity.orderBean.getPayCurrency());
        // Only 30034 skips the dialog; for example, code 500 shows the verify-fail dialog with the
        // order number.
        if (code == 30034) {
            activity.handlePayFailure(activity.getResources().getString(R.string.m_pay_fail_tip), "未支付", false);
        } else {
            ThreadPoolHelper.getInstance().mainThread().execute(new VerifyFailDialogTask(activity));
        }
    }
}
