/*
 * Runnable queued by GooglePlayVerifyCallback once a purchase passes server verification. When the
 * current user's isYk() is true, a confirm dialog opens. Confirming opens OMAccountBindActivity
 * for a result, and cancelling calls OMGooglePlayPayActivity.finishPaySuccess. For any other user,
 * finishPaySuccess is called at once.
 */
package app.pay;

import android.content.Intent;

import com.meltatec.sdk.R;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.ui.pay.OMGooglePlayPayActivity;
import com.meltatec.sdk.ui.person.OMAccountBindActivity;

import app.common.AppDialogHelper;

public class GooglePlayBindPrompt implements Runnable {
    public final OMGooglePlayPayActivity activity;

    public GooglePlayBindPrompt(OMGooglePlayPayActivity activity) {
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
                            Intent intent = new Intent(activity,
                                    OMAccountBindActivity.class);
                            // On this path finishPaySuccess is not called here. The bind page's
                            // result returns to the pay activity under request code 1000.
                            activity.startActivityForResult(intent, 1000);
                        }
                    }, new OMConfimDialog.CancelCallback() {
                        @Override
                        public void onCancle() {
                            OMGooglePlayPayActivity.finishPaySuccess(activity);
                        }
                    });
        } else {
            OMGooglePlayPayActivity.finishPaySuccess(activity);
        }
    }
}
