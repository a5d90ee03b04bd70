/*
 * Provides Google sign-in and in-app purchase to the host. login checks Play services and its
 * arguments, then starts the sign-in activity under a fixed request code. The host must pass the
 * later activity result, with its own login key and listener, to onActivityResult, which turns the
 * signed-in account into an OMAccountBean or reports failure. purchase stores its arguments and
 * delegates to the shared GooglePayManager; the callback turns billing success into a JSON receipt
 * for the PayListener. release clears the stored purchase state.
 */
package app.google;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.meltatec.omgbase.bean.OMAccountBean;

import d.h.core.google.GoogleLoginHelper;
import app.sdk.core.listener.LoginListener;
import app.sdk.core.listener.PayListener;
import d.h.core.log.Logger;
import app.google.pay.GooglePayCallback;
import app.google.pay.GooglePayManager;

import org.json.JSONObject;

/**
 * File  : GooglePlugin.java
 */
public class GooglePlugin implements GoogleLoginHelper {
    /**google登录请求码*/
    private static int requestCode = 1001;
    /**订单回调KEY*/
    private String callbackKey;

    /**
     * Set by purchase and cleared by release; the billing callback reads the stored listener and
     * key, so answers arriving after release are dropped.
     */
    private Activity activity;
    private PayListener payListener;
    private String productId;
    private String developerPayload;


    @Override
    public void init(Application application, boolean debug) {

    }

    /**
     * 检测Google服务可用性
     */
    private static boolean isGooglePlayAvailable(Context appContext) {
        // Only ConnectionResult.SUCCESS counts as available; every other status returns false.
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int errorCode = googleApi.isGooglePlayServicesAvailable(appContext);
        if (errorCode != ConnectionResult.SUCCESS) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 谷歌授权
     * @param serverKey 授权key 项目google 服务器对应key
     */
    @Override
    public void login( Activity activity, final String serverKey, final String eventKey, LoginListener listener) {
        // Checked before the arguments, so the listener gets a failure with eventKey even when
        // eventKey is null.
        if (!isGooglePlayAvailable(activity.getApplicationContext()) ) {
            Logger.log("google service has error");
            if (listener != null) {
                listener.onLoginFailed(eventKey);
            }
            return;
        }

        // serverKey becomes the server client id passed to requestIdToken below, so it must be
        // non-empty.
        if (serverKey == null || TextUtils.isEmpty(serverKey) || eventKey == null || listener == null) {
            Logger.log("google login params has error");
            if (listener != null) {
                listener.onLoginFailed(eventKey);
            }
            return;
        }
        Logger.log("开始请求google 授权：" + serverKey);

        try {
            // Asks for the account id, the email and an ID token; the ID token later goes into the
            // account bean.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestId()
                    .requestEmail().requestIdToken(serverKey).build();
            // A client is built per call; the sign-in result does not come back through it.
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            // The sign-in outcome arrives later through onActivityResult, matched by requestCode.
            activity.startActivityForResult(signInIntent, requestCode);
        } catch (Exception e) {
            Logger.logError("google login auth error:" + e.getMessage());
            // The check above guarantees listener is non-null here.
            listener.onLoginFailed(eventKey);
        }
    }

    /**
     * 谷歌登陆授权后请求结果回调
     */
    @Override
    public void onActivityResult(int requestC, int resultC, Intent data, String loginKey, LoginListener listener) {
        // Results with any other request code are ignored without calling the listener, so the
        // host may forward every activity result.
        if (requestC == requestCode) {
            try {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                // Throws ApiException when sign-in failed or was cancelled, and that is reported
                // as a failure below.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // An account without an id is treated as a failed login.
                if (account != null && account.getId() != null) {
                    //登录成功
                    Logger.log("google login auth success token received");
                    Logger.log("google login auth success id:" + account.getId());
                    Logger.log("google login auth success name:" + account.getDisplayName());
                    Logger.log("google login auth success email:" + account.getEmail());
                    // Argument order is ID token, account id, display name, email; the name and
                    // email may be null.
                    OMAccountBean bean = new OMAccountBean(account.getIdToken(), account.getId(), account.getDisplayName(),account.getEmail());
                    // The listener is called without a null check, so callers must pass one.
                    listener.onLoginSucceeded(loginKey, bean);
                } else {
                    Logger.log("google login auth fail");
                    listener.onLoginFailed(loginKey);
                }

            } catch (ApiException e) {
                Logger.log("google login auth exception:" + e.getMessage());
                listener.onLoginFailed(loginKey);
            }
        }
    }

    @Override
    public void release() {
        // Only purchase state is cleared; the sign-in path keeps nothing in fields.
        activity = null;
        productId = null;
        developerPayload = null;
        payListener = null;
        callbackKey = null;
    }


    /**
     * 启动谷歌支付流程
     */
    @Override
    public void purchase(Activity activity,  String productId, String developerPayload, String callbackKey,  PayListener payListener) {

        // Fields are stored before the availability check, so release() is needed to drop them even
        // when the call fails early.
        this.activity = activity;
        this.productId = productId;
        this.developerPayload = developerPayload;
        this.payListener = payListener;
        this.callbackKey = callbackKey;

        // On failure the stored listener gets the error with the cancel flag false.
        if (!isGooglePlayAvailable(activity.getApplicationContext())) {
            Logger.log("google service has error");
            this.payListener.onPayFail(this.callbackKey, "google service has error", false);
            return;
        }
        // The manager is a singleton, so a new purchase replaces the callback of any purchase
        // still running.
        GooglePayManager.getInstance().pay(this.activity, productId, developerPayload, new GooglePayCallback() {
            @Override
            public void onPayFailed(String errorMessage, boolean code) {
                // code is passed through unchanged; GooglePayManager sets it true only for a user
                // cancel.
                Logger.log("google billing fail：" + errorMessage);
                // release() may null the listener before billing answers, and then the result is
                // dropped.
                if (GooglePlugin.this.payListener != null) {
                    GooglePlugin.this.payListener.onPayFail(GooglePlugin.this.callbackKey, errorMessage, code);
                }
            }

            @Override
            public void onPaySucceeded(String originalJson, String originalSign, String orderId, String price, String currency) {
                Logger.log("google billing success");
                Logger.log("originalJson:" + originalJson);
                Logger.log("originalSign:" + originalSign);
                Logger.log("orderId:" + orderId);
                Logger.log("price:" + price);
                Logger.log("currency:" + currency);
                try {
                    // Builds {"dataSignature": signature, "purchaseData": json}, with the purchase
                    // JSON embedded as an escaped string.
                    JSONObject receipt = new JSONObject();
                    //解析订单信息
                    receipt.put("dataSignature", originalSign);
                    receipt.put("purchaseData", originalJson);
                    if (GooglePlugin.this.payListener != null) {
                        GooglePlugin.this.payListener.onPaySuccess(receipt.toString(), orderId, price, currency, GooglePlugin.this.callbackKey);
                    }
                } catch (Exception e) {
                    Logger.log("google billing exception:" + e.getMessage());
                    if (GooglePlugin.this.payListener != null) {
                        GooglePlugin.this.payListener.onPayFail(GooglePlugin.this.callbackKey, e.getMessage(), false);
                    }
                }
            }
        });
    }

}
