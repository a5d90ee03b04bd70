/*
 * Handles the order-creation reply for OMGooglePlayPayActivity, where success stores the order,
 * records it and starts a Google purchase. Failure records the attempt with an empty order number
 * and ends in OMGooglePlayPayActivity.showPayFailure, either at once with the generic tip or, for
 * codes 30023 to 30029, after the user confirms a dialog showing the server's message.
 */
package app.pay;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMPayOrderBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.ui.pay.OMGooglePlayPayActivity;
import com.meltatec.sdk.utils.AppUtils;

import app.common.AppDialogHelper;
import d.h.core.log.Logger;

public class GooglePayOrderCallback implements OMHttpResponseCallback {
    public final OMGooglePlayPayActivity activity;

    public GooglePayOrderCallback(OMGooglePlayPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OMPayOrderBean.DataBean resultBean = (OMPayOrderBean.DataBean) result;
        Logger.log("下单成功，等待支付");
        activity.payOrder = resultBean;
        AppDialogHelper.trackCreateOrder(activity.orderBean.getExtend(), activity.orderBean.getPurchaseId(), activity.payOrder.getPay_order_number(), "success",
            activity.orderBean.getPayAmount(), activity.orderBean.getPayCurrency());
        Logger.log("开始google支付商品：" + activity.orderBean.getPurchaseId());
        // Only one purchase flow is started per activity
        if (activity.payManager != null && !activity.payStarted) {
            // The flag is set before purchase is called, so a repeated success reply on this
            // activity finds it set and skips the purchase.
            activity.payStarted = true;
            activity.payManager.purchase(activity, activity.orderBean.getPurchaseId(), AppUtils.md5(OMGameConfig.getInstance().getUser().getUser_id()),
                "googlepay", activity);
        }
    }

    @Override
    public void onFail(int code, String message) {
        Logger.log("下单失败:" + message);
        String failTip = activity.getResources().getString(R.string.m_pay_fail_tip);
        AppDialogHelper.trackCreateOrder(activity.orderBean.getExtend(), activity.orderBean.getPurchaseId(), "", "failure", activity.orderBean.getPayAmount(),
            activity.orderBean.getPayCurrency());
        // Unlike the chooser's callback, 30029 here shares the dialog of 30023 to 30028, and no
        // other screen is opened.
        if (code == 30023
            || code == 30024
            || code == 30025
            || code == 30026
            || code == 30027
            || code == 30028
            || code == 30029) {
            AppDialogHelper.showTipDialog(activity, activity.getString(R.string.m_confirm_title), message,
                activity.getString(R.string.m_verified_tip13), new OMConfimDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // After confirm, the server's message, not the generic tip, becomes the
                        // failure text.
                        OMGooglePlayPayActivity.showPayFailure(activity, message);
                    }
                });
        } else {
            OMGooglePlayPayActivity.showPayFailure(activity, failTip);
        }
    }
}
