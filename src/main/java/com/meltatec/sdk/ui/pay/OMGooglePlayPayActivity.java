/*
 * Runs a payment with the fixed type "googlepay" and no chooser. onCreate reads the "order" extra,
 * logs the submission and creates a server order through openPay with GooglePayOrderCallback. A
 * success reported through PayListener logs the charge and sends the purchase for server
 * verification with GooglePlayVerifyCallback. A failure shows the generic tip through
 * PayFailNotifier on the executor. handlePaySuccess, reached through finishPaySuccess or request
 * code 1000, reports an OMPayResult with the stored orderId and payToken and closes all SDK
 * activities.
 */
package com.meltatec.sdk.ui.pay;

import app.activity.BaseSdkActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import app.account.net.AccountApiClient;
import app.common.AppDialogHelper;
import app.pay.GooglePayOrderCallback;
import app.pay.GooglePlayVerifyCallback;
import app.pay.PayFailNotifier;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMOrderBean;
import com.meltatec.sdk.bean.OMPayOrderBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.bean.OMPayResult;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;

import d.h.core.ServiceRegistry;
import d.h.core.google.GoogleLoginHelper;
import d.h.core.log.Logger;
import app.sdk.core.listener.PayListener;
import lib.base.core.thread.ThreadPoolHelper;

public class OMGooglePlayPayActivity extends BaseSdkActivity implements PayListener
{
    /**
     * Taken from ServiceRegistry in onCreate and released in onDestroy.
     */
    public GoogleLoginHelper payManager;
    public OMOrderBean orderBean;
    /**
     * Server order whose number is used for charge logging and verifyPay. Both PayListener methods
     * need it and orderBean to be non-null.
     */
    public OMPayOrderBean.DataBean payOrder;
    /**
     * Keeps the order number given by the client success so it is still available after
     * verification starts.
     */
    public String orderNumber;
    public String orderId;
    public String payToken;
    public boolean payInProgress = false;
    public boolean payStarted = false;
    public boolean verifyFailed = false;
    
    /**
     * Clears payInProgress first so the back key is released, then hands the message to
     * PayFailNotifier on the shared executor.
     */
    public static void showPayFailure(OMGooglePlayPayActivity activity, String message)
    {
        activity.payInProgress = false;
        ThreadPoolHelper.getInstance().getExecutor().execute(new PayFailNotifier(activity, message));
    }
    
    /**
     * Logs a "failure" charge with an empty result, then shows the generic fail tip; the SDK's
     * error text and verifyFailed do not change what is shown.
     */
    @Override
    public void onPayFail(String payType, String errorMessage, boolean verifyFailed)
    {
        AppDialogHelper.logRealChargeResult(this.orderBean.getExtend(), this.orderBean.getPurchaseId(), this.payOrder.getPay_order_number(), "failure", "", this.orderBean.getPayAmount(), this.orderBean.getPayCurrency());
        String failTip = this.getResources().getString(R.string.m_pay_fail_tip);
        this.payInProgress = false;
        ThreadPoolHelper.getInstance().getExecutor().execute(new PayFailNotifier(this, failTip));
    }
    
    /**
     * Logs the success with payResult, then sends the server order number, the client order
     * number, payData and paySign for verification. The game is not told of success here.
     */
    @Override
    public void onPaySuccess(String orderNumber, String payResult, String payData, String paySign, String payType)
    {
        AppDialogHelper.logRealChargeResult(this.orderBean.getExtend(), this.orderBean.getPurchaseId(), this.payOrder.getPay_order_number(), "success", payResult, this.orderBean.getPayAmount(), this.orderBean.getPayCurrency());
        this.orderNumber = orderNumber;
        Logger.log("开始服务器验证交易:");
        AccountApiClient.getInstance().verifyPay(this.payOrder.getPay_order_number(), orderNumber, payData, paySign, new GooglePlayVerifyCallback(this));
    }
    
    @Override
    public void onCreate(@Nullable Bundle bundle)
    {
        super.onCreate(bundle);
        this.setContentView(R.layout.m_activity_google_play_pay);
        this.payManager = ServiceRegistry.getInstance().getGoogleService();
        OMOrderBean order = (OMOrderBean)this.getIntent().getParcelableExtra("order");
        this.orderBean = order;
        // The order is created only when the extra is present; with a null order nothing is
        // requested.
        if (order != null)
        {
            AppDialogHelper.logRechargeSubmit(order.getExtend(), this.orderBean.getPurchaseId(), this.orderBean.getPayAmount(), this.orderBean.getPayCurrency());
            AccountApiClient.getInstance().openPay(this.orderBean.getServerId(), this.orderBean.getPlayerId(), this.orderBean.getPurchaseName(), this.orderBean.getPurchaseId(), "googlepay", this.orderBean.getPayAmount(), this.orderBean.getPayCurrency(), this.orderBean.getExtend(), new GooglePayOrderCallback(this));
        }

    }
    
    public static void finishPaySuccess(OMGooglePlayPayActivity activity)
    {
        activity.handlePaySuccess();
    }
    
    public final void handlePaySuccess()
    {
        OMUserBean user = OMGameConfig.getInstance().getUser();
        // Reports the stored orderId and payToken with the current user's id, the fixed type
        // "googlepay" and the order's extend string.
        OMSdkCallbackManager.getInstance().paySuccess(new OMPayResult(this.orderId, this.payToken, user.getUser_id(), "googlepay", this.orderBean.getExtend()));
        MeltatecGameSdk.getInstance().finishAllSdkActivity();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 leads straight to handlePaySuccess, whatever resultCode is.
        if (requestCode == 1000)
        {
            this.handlePaySuccess();
        }
        
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        GoogleLoginHelper googleHelper = this.payManager;
        if (googleHelper != null)
        {
            googleHelper.release();
            this.payManager = null;
        }
        
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back key is swallowed while a payment is in progress
        if (keyCode == 4)
        {
            Logger.log("点击返回按键");
            // Key code 4 is KeyEvent.KEYCODE_BACK. It returns payInProgress without calling super,
            // and other keys get the default handling.
            return this.payInProgress;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
}
