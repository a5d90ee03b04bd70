/*
 * Confirm action that sets the chooser's pay button text to the m_pay_progress_tip string; it
 * starts no payment itself.
 */
package app.pay;

import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.ui.pay.OMChoseActivity;

public class PayProgressTipListener implements OMConfimDialog.ConfirmCallback {
    public final OMChoseActivity activity;

    public PayProgressTipListener(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.payButton.setText(activity.getResources().getString(R.string.m_pay_progress_tip));
    }
}
