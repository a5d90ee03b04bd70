/*
 * Finishes a successful payment on the chooser. When the current user's isYk flag is set, a
 * confirm dialog comes first. Confirm opens OMAccountBindActivity for a result with request code
 * 1000, and cancel finishes the success path. For other users the success path finishes at once.
 */
package app.pay;

import android.content.Intent;

import com.meltatec.sdk.R;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.ui.pay.OMChoseActivity;
import com.meltatec.sdk.ui.person.OMAccountBindActivity;

import app.common.AppDialogHelper;

public class PaySuccessTask implements Runnable {
    public final OMChoseActivity activity;

    public PaySuccessTask(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (OMGameConfig.getInstance().getUser().isYk()) {
            AppDialogHelper.showConfirmDialog(activity,
                activity.getString(R.string.m_confirm_title),
                activity.getString(R.string.m_pay_unbind_tip),
                activity.getString(R.string.m_pay_unbind_tip_ok),
                activity.getString(R.string.m_pay_unbind_tip_cancel),
                new OMConfimDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(activity, OMAccountBindActivity.class);
                        // Confirm doesn't call finishPaySuccess; only the cancel action and the
                        // non-isYk path do.
                        activity.startActivityForResult(intent, 1000);
                    }
                },
                new OMConfimDialog.CancelCallback() {
                    @Override
                    public void onCancle() {
                        OMChoseActivity.finishPaySuccess(activity);
                    }
                });
        } else {
            OMChoseActivity.finishPaySuccess(activity);
        }
    }
}
