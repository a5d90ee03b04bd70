/*
 * Declares setup, login, an installed-app check by app ID, and a pay call. The pay call takes the
 * prepared order fields (partner, prepay ID, package, nonce, timestamp, sign) and reports to a
 * PayListener.
 */
package d.h.core.wx;

import android.app.Activity;
import android.app.Application;

import app.sdk.core.listener.LoginListener;
import app.sdk.core.listener.PayListener;

/** WeChat sign-in and payment of the optional WeChat module. */
public interface WxLoginHelper {
    void init(Application application, boolean debug);

    void login(Activity activity, String appId, String key, LoginListener listener);

    boolean isAppInstalled(Activity activity, String appId);

    void pay(Activity activity, String amount, String currency, String partnerId, String prepayId, String packageValue,
             String nonceStr, String timestamp, String sign, String wxAppId, String key, PayListener listener);
}
