/*
 * Runnable queued by ToutiaoOrderCallback.onFail. It passes the error code and message to
 * OMSdkCallbackManager.payToutiaoFail, then closes all SDK activities.
 */
package app.pay;

import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.pay.OMToutiaoCreateOrderActivity;

public class ToutiaoFailNotifier implements Runnable {
    public final int errorCode;
    public final String errorMessage;

    @Override
    public void run() {
        OMSdkCallbackManager.getInstance().payToutiaoFail(errorCode, errorMessage);
        MeltatecGameSdk.getInstance().finishAllSdkActivity();
    }

    public ToutiaoFailNotifier(OMToutiaoCreateOrderActivity activity, int error_code, String message) {
        this.errorCode = error_code;
        this.errorMessage = message;
    }
}
