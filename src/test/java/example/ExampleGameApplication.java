/*
 * Registers login, account-change and payment callbacks with the SDK, each of which only prints
 * its outcome to standard output, then initialises the SDK with an option set that changes nothing
 * on a fresh builder.
 */
package example;

import android.app.Application;

import com.meltatec.sdk.open.MeltatecSdKApi;
import com.meltatec.sdk.open.bean.OMPayResult;
import com.meltatec.sdk.open.bean.OMSdkOption;
import com.meltatec.sdk.open.bean.OMUser;
import com.meltatec.sdk.open.callback.OMPayCallback;

/** The game's Application: registers the SDK callbacks, then initialises the SDK. */
public class ExampleGameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MeltatecSdKApi.registerLoginCallback(user -> report("login success", user));
        MeltatecSdKApi.registerChangeAccountCallback(user -> report("account changed", user));
        MeltatecSdKApi.registerPayCallback(new OMPayCallback() {
            @Override
            public void paySuccess(OMPayResult result) {
                System.out.println("[game] pay success: " + result.omOrderId);
            }

            @Override
            public void payFail(String errorMsg) {
                System.out.println("[game] pay failed: " + errorMsg);
            }
        });
        MeltatecSdKApi.initSdk(this, new OMSdkOption.Builder().build());
    }

    /**
     * Both user callbacks use this method, and it reads user.userId directly, so a null user makes
     * it throw a NullPointerException.
     */
    static void report(String what, OMUser user) {
        System.out.println("[game] " + what + ": user " + user.userId);
    }
}
