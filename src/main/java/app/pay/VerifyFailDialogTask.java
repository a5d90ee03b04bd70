/*
 * Shows MPayVerifyFailDialog with the m_pay_verify_fail_info message, as a popup that back press,
 * outside touch and drag can't close.
 */
package app.pay;

import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.pay.OMChoseActivity;
import com.meltatec.sdk.ui.widget.MPayVerifyFailDialog;

import d.h.core.log.Logger;
import com.lxj.xpopup.XPopup;

public class VerifyFailDialogTask implements Runnable {
    public final OMChoseActivity activity;

    public VerifyFailDialogTask(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // activity.payOrder must be non-null here, since its pay order number fills the format
        // argument of the message string.
        String failMessage=activity.getResources().getString(R.string.m_pay_verify_fail_info,activity.payOrder.getPay_order_number());
        Logger.log("提示信息："+failMessage);

        MPayVerifyFailDialog.SaveOrderListener listener = new MPayVerifyFailDialog.SaveOrderListener() {
        };

        MPayVerifyFailDialog mPayVerifyFailDialog = new MPayVerifyFailDialog(activity, failMessage, listener);

        new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .autoOpenSoftInput(false)
                .asCustom(mPayVerifyFailDialog)
                .show();
    }
}
