/*
 * Cancel action of an OMConfimDialog on the chooser, recording an H5 payment failure under the
 * stored pay order number and reporting the generic failure tip through handlePayFailure.
 */
package app.pay;

import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.ui.pay.OMChoseActivity;

import app.common.AppDialogHelper;

public class PayCancelListener implements OMConfimDialog.CancelCallback {
    public final OMChoseActivity activity;

    public PayCancelListener(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancle() {
        // activity.payOrder must be set, since its order number is read here.
        AppDialogHelper.trackPayResult(activity.orderBean.getExtend(), activity.orderBean.getPurchaseId(), activity.payOrder.getPay_order_number(), "failure", "",
            activity.orderBean.getPayAmount(), activity.orderBean.getPayCurrency());
        activity.handlePayFailure(activity.getResources().getString(R.string.m_pay_fail_tip), "H5支付失败", false);
    }
}
