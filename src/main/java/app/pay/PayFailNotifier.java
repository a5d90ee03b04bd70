/*
 * Runnable that ends a failed payment. It shows the message as a toast when there is one, passes
 * the message to OMSdkCallbackManager.payFail and closes all SDK activities. payFail is called
 * even when no toast is shown.
 */
package app.pay;

import android.text.TextUtils;

import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.pay.OMGooglePlayPayActivity;

import app.common.AppDialogHelper;

public class PayFailNotifier implements Runnable {
    public final String message;

    @Override
    public void run() {
        if (null != message && !TextUtils.isEmpty(message)) {
            AppDialogHelper.showToast(message);
        }
        OMSdkCallbackManager.getInstance().payFail(message);
        MeltatecGameSdk.getInstance().finishAllSdkActivity();
    }

    public PayFailNotifier(OMGooglePlayPayActivity activity, String message) {
        this.message = message;
    }
}
