/*
 * Shows a payment-method chooser for the OMOrderBean passed in the launching intent under "order",
 * loads the available pay types from /sdk/pay/type/list, and carries one payment attempt to its
 * end. A row click stores a type string in selectedPayType, and the pay button calls submitPay,
 * which creates a server order through openPay with a CreateOrderCallback. Results come back
 * through the PayListener methods, through onNewIntent for "h5" orders, or through request code
 * 1000 in onActivityResult. Each path ends in handlePaySuccess or handlePayFailure, and both
 * report to OMSdkCallbackManager and close all SDK activities. The static helpers take the
 * activity as a parameter and set its flags or run its steps, so code outside the class can drive
 * the same flow.
 */
package com.meltatec.sdk.ui.pay;

import app.activity.BaseSdkActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.account.net.AccountApiClient;
import app.account.net.StringResultCallback;
import app.account.net.PayTypeListCallback;
import app.common.AnalyticsTracker;
import app.common.AppDialogHelper;
import app.pay.CreateOrderCallback;
import app.pay.H5ServerVerifyCallback;
import app.pay.H5VerifyCallback;
import app.pay.PayCancelListener;
import app.pay.PayListCallback;
import app.pay.PayProgressTipListener;
import app.pay.PaySuccessTask;
import app.pay.ServerVerifyCallback;
import app.pay.ShowProgressTask;
import app.pay.WxPayTimeoutTask;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMOrderBean;
import com.meltatec.sdk.bean.OMPayOrderBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.bean.OMPayResult;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;

import d.h.core.ServiceRegistry;
import d.h.core.ali.AliService;
import d.h.core.dmp.DmpService;
import d.h.core.google.GoogleLoginHelper;
import d.h.core.hio.HioService;
import d.h.core.log.Logger;
import app.sdk.core.listener.PayListener;
import lib.base.core.thread.ThreadPoolHelper;
import d.h.core.toutiao.ToutiaoService;
import d.h.core.trackingio.TrackingIoService;
import d.h.core.wx.WxLoginHelper;

import java.util.HashMap;
import java.util.List;

public class OMChoseActivity extends BaseSdkActivity implements View.OnClickListener, PayListener
{
    /**
     * Order read from the "order" intent extra in onCreate. If it is null, onCreate finishes the
     * activity and submitPay fails at once. Otherwise it supplies the price label, the openPay
     * arguments and the analytics and callback fields.
     */
    public OMOrderBean orderBean;
    public LinearLayout weixinPayLayout;
    public LinearLayout aliPayLayout;
    public LinearLayout googlePayLayout;
    public LinearLayout webPayLayout;
    public LinearLayout progressBarLayout;
    public RelativeLayout contentLayout;
    public LinearLayout backLayout;
    public TextView payPriceText;
    public Button payButton;
    public ImageView weixinPaySelectImg;
    public ImageView googlePaySelectImg;
    public ImageView aliPaySelectImg;
    public ImageView webPaySelectImg;
    /**
     * Server-side order. While it is null, handlePayFailure skips the pay_fail report and
     * onNewIntent skips H5 verification. The verification and charge-logging paths read its pay
     * order number and need it to be set.
     */
    public OMPayOrderBean.DataBean payOrder;
    /**
     * These three helpers come from ServiceRegistry in onCreate. In onDestroy only payManager gets
     * release(); the other two are just set to null.
     */
    public WxLoginHelper userService;
    public GoogleLoginHelper payManager;
    public AliService statsTracker;
    /**
     * Set together with payToken by startPayment, and both are handed to the game in the
     * OMPayResult built by handlePaySuccess.
     */
    public String orderId;
    public String payToken;
    public List<String> payTypes;
    /**
     * One of "wx(app)", "googlepay", "zfb" or "h5" once selectPayType has run, and null before
     * that. submitPay passes it to openPay, and handlePaySuccess uses it for analytics and the
     * result.
     */
    public String selectedPayType = null;
    /**
     * True from submitPay until startPayment or handlePayFailure clears it. While it is set, a
     * second submit is ignored, the back row shows a wait tip, and onKeyDown consumes the back
     * key.
     */
    public boolean payInProgress = false;
    public boolean h5PayInProgress = false;
    /**
     * Cleared whenever onPayFail or onPaySuccess reports the "wx(app)" type; it is set only
     * through setCallbackPending.
     */
    public boolean callbackPending = false;
    
    /**
     * Confirm dialog about cancelling verification. The wait button is wired to
     * PayProgressTipListener and the confirm button to PayCancelListener; both get this activity.
     */
    public static void showCancelDialog(OMChoseActivity activity)
    {
        AppDialogHelper.showConfirmDialog(activity, activity.getString(R.string.m_confirm_title), activity.getString(R.string.m_pay_verify_cancel_tip), activity.getString(R.string.m_pay_verify_cancel_wait), activity.getString(R.string.m_pay_verify_cancel_confirm), new PayProgressTipListener(activity), new PayCancelListener(activity));
    }
    
    /**
     * Calls handlePayFailure with a null message and null error text. As a result, no toast is
     * shown, the game gets payFail(null), and any pay_fail report carries fail_type 9 with no
     * err_message.
     */
    public static void failPayQuietly(OMChoseActivity activity, String message)
    {
        activity.handlePayFailure(null, null, false);
    }
    
    /**
     * Clears payInProgress before storing the ids, so the back key works again. PaySuccessTask
     * then runs on the shared executor with this activity.
     */
    public static void startPayment(OMChoseActivity activity, String orderId, String payToken)
    {
        activity.payInProgress = false;
        activity.orderId = orderId;
        activity.payToken = payToken;
        ThreadPoolHelper.getInstance().getExecutor().execute(new PaySuccessTask(activity));
    }
    
    /**
     * Changes the button text to the verification tip, then sends the client's payId, payData and
     * paySign with the server order number. ServerVerifyCallback handles the reply, and payOrder
     * must be non-null here.
     */
    public static void verifyServerTransaction(OMChoseActivity activity, String payId, String payData, String paySign)
    {
        Logger.log("开始服务器验证交易:");
        activity.payButton.setText(activity.getResources().getString(R.string.m_pay_progress_tip1));
        AccountApiClient.getInstance().verifyPay(activity.payOrder.getPay_order_number(), payId, payData, paySign, new ServerVerifyCallback(activity));
    }
    
    /**
     * Sets h5PayInProgress before the request goes out, so the flag is already true while the
     * reply is pending. The fallback flag only travels to H5ServerVerifyCallback.
     */
    public static void verifyH5Transaction(OMChoseActivity activity, boolean fallback)
    {
        activity.h5PayInProgress = true;
        Logger.log("开始H5服务器验证交易:");
        activity.payButton.setText(activity.getResources().getString(R.string.m_pay_progress_tip1));
        AccountApiClient.getInstance().verifyH5Pay(activity.payOrder.getPay_order_number(), new H5ServerVerifyCallback(activity, fallback));
    }
    
    @Override
    public void onBackPressed()
    {
        // The default handling runs first, then the payment is reported as failed, using the
        // generic fail tip as both the toast and the error text (fail_type 9).
        super.onBackPressed();
        String failTip = this.getResources().getString(R.string.m_pay_fail_tip);
        this.handlePayFailure(failTip, failTip, false);
    }
    
    @Override
    public void onClick(View view)
    {
        // Maps each clicked view to a type string. The WeChat row gives "wx(app)", the Google row
        // gives "googlepay" and the Ali row gives "zfb", and each then goes to selectPayType. The
        // pay button and the back row return early, and any other view does nothing.
        String payType;
        if (view.getId() == R.id.weixin_pay_layout)
        {
            payType = "wx(app)";
        }
        else if (view.getId() == R.id.google_pay_layout)
        {
            payType = "googlepay";
        }
        else
        {
            if (view.getId() != R.id.ali_pay_layout)
            {
                if (view.getId() == R.id.pay_button)
                {
                    this.submitPay();
                    return;
                }
                
                if (view.getId() == R.id.back_layout)
                {
                    // While an order is in progress the back row shows only a wait tip and leaves
                    // the attempt running. Otherwise it ends the payment as a failure.
                    if (this.payInProgress)
                    {
                        AppDialogHelper.reportEvent(this.getResources().getString(R.string.m_pay_wait_tip));
                        return;
                    }
                    
                    String failTip = this.getResources().getString(R.string.m_pay_fail_tip);
                    this.handlePayFailure(failTip, failTip, false);
                }
                
                return;
            }
            
            payType = "zfb";
        }
        
        this.selectPayType(payType);
    }
    
    @Override
    public void onCreate(@Nullable Bundle bundle)
    {
        super.onCreate(bundle);
        Logger.log("OMChoseActivity onCreate");
        this.setContentView(R.layout.m_chose_pay_activity);
        // Helpers are fetched before any view is wired, so they are in place before a click can
        // reach submitPay.
        this.userService = ServiceRegistry.getInstance().getWxService();
        this.payManager = ServiceRegistry.getInstance().getGoogleService();
        this.statsTracker = ServiceRegistry.getInstance().getAliService();
        this.progressBarLayout = (LinearLayout)this.findViewById(R.id.progress_bar_layout);
        this.contentLayout = (RelativeLayout)this.findViewById(R.id.content_layout);
        this.weixinPayLayout = (LinearLayout)this.findViewById(R.id.weixin_pay_layout);
        this.googlePayLayout = (LinearLayout)this.findViewById(R.id.google_pay_layout);
        this.aliPayLayout = (LinearLayout)this.findViewById(R.id.ali_pay_layout);
        this.webPayLayout = (LinearLayout)this.findViewById(R.id.web_pay_layout);
        this.weixinPaySelectImg = (ImageView)this.findViewById(R.id.weixin_pay_select_img);
        this.googlePaySelectImg = (ImageView)this.findViewById(R.id.google_pay_select_img);
        this.aliPaySelectImg = (ImageView)this.findViewById(R.id.ali_pay_select_img);
        this.webPaySelectImg = (ImageView)this.findViewById(R.id.web_pay_select_img);
        this.payPriceText = (TextView)this.findViewById(R.id.pay_price_text);
        TextView payDescText = (TextView)this.findViewById(R.id.pay_desc_text);
        this.payButton = (Button)this.findViewById(R.id.pay_button);
        this.backLayout = (LinearLayout)this.findViewById(R.id.back_layout);
        this.payButton.setOnClickListener(this);
        this.weixinPayLayout.setOnClickListener(this);
        this.googlePayLayout.setOnClickListener(this);
        this.aliPayLayout.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
        // The progress task is queued before the order extra is checked, so it runs even when a
        // null order finishes the activity.
        ThreadPoolHelper.getInstance().getExecutor().execute(new ShowProgressTask(this));
        OMOrderBean order = (OMOrderBean)this.getIntent().getParcelableExtra("order");
        this.orderBean = order;
        if (order == null)
        {
            this.finish();
        }
        else
        {
            this.payPriceText.setText(order.getPurchaseName());
            Logger.log("initPayList");
            AccountApiClient client = AccountApiClient.getInstance();
            PayListCallback payListCallback = new PayListCallback(this);
            // Requests the pay type list with no extra parameters beyond the client's defaults.
            // PayTypeListCallback wraps a PayListCallback bound to this activity, which receives
            // the result.
            client.request("/sdk/pay/type/list", client.params.buildParams(null), client.params.buildHeaders(), new PayTypeListCallback(client, payListCallback));
        }

    }
    
    /**
     * Handles the return from an "h5" payment page. This path always uses H5VerifyCallback and has
     * no fallback flag, unlike verifyH5Transaction.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Logger.log("OMChoseActivity onNewIntent");
        OMPayOrderBean.DataBean order = this.payOrder;
        // Returning from an H5 payment page: verify the order with the server
        if (order != null && order.getPay_way().equals("h5"))
        {
            this.h5PayInProgress = true;
            Logger.log("开始H5服务器验证交易:");
            this.payButton.setText(this.getResources().getString(R.string.m_pay_progress_tip1));
            AccountApiClient.getInstance().verifyH5Pay(this.payOrder.getPay_order_number(), new H5VerifyCallback(this));
        }

    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // Every resume, including the first, schedules WxPayTimeoutTask to run 1000 ms later on
        // the shared executor.
        ThreadPoolHelper.getInstance().getExecutor().postDelayed(new WxPayTimeoutTask(this), 1000L);
    }
    
    /**
     * Reports a failed payment to the server, then to the game. The server report is sent only
     * when payOrder exists. fail_type is 8 when verifyFailed is true, otherwise 9. errorMessage
     * falls back to message when empty, so ("tip", "") sends err_message "tip". (null, null) sends
     * no err_message at all.
     */
    public final void handlePayFailure(String message, String errorMessage, boolean verifyFailed)
    {
        if (this.payOrder != null)
        {
            AccountApiClient client = AccountApiClient.getInstance();
            String payOrderNumber = this.payOrder.getPay_order_number();
            int failType = verifyFailed ? 8 : 9;
            if (TextUtils.isEmpty(errorMessage))
            {
                errorMessage = message;
            }
            
            HashMap<String, String> params = new HashMap<>();
            params.put("pay_order_number", payOrderNumber);
            params.put("fail_type", String.valueOf(failType));
            if (!TextUtils.isEmpty(errorMessage))
            {
                params.put("err_message", errorMessage);
            }
            
            client.request("/sdk/pay/user/pay_fail", client.params.buildParams(params), client.params.buildHeaders(), new StringResultCallback(client));
        }

        // The flag is cleared on the calling thread before the async step, so the back key is
        // released even while the toast and callback are still queued.
        this.payInProgress = false;
        ThreadPoolHelper.getInstance().getExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {
                // The toast appears only for a non-empty message. The game's payFail always
                // receives message, never errorMessage, and all SDK activities close afterwards.
                if (message != null && !TextUtils.isEmpty(message))
                {
                    Logger.log("show Toast:" + message);
                    AppDialogHelper.reportEvent(message);
                }
                
                OMSdkCallbackManager.getInstance().payFail(message);
                MeltatecGameSdk.getInstance().finishAllSdkActivity();
            }
        });
    }
    
    /**
     * Analytics run only when orderBean is non-null and the current user id is non-empty, and each
     * tracker is skipped if its AnalyticsTracker field is null. Two trackers get the fixed
     * currency "CNY", while trackingIo gets the order's own payCurrency. The game callback and the
     * closing of SDK activities happen in every case.
     */
    public final void handlePaySuccess()
    {
        OMOrderBean order = this.orderBean;
        if (order != null)
        {
            String purchaseName = order.getPurchaseName();
            String purchaseId = this.orderBean.getPurchaseId();
            String payType = this.selectedPayType;
            String payAmount = this.orderBean.getPayAmount();
            String serverId = this.orderBean.getServerId();
            String orderId = this.orderId;
            String payCurrency = this.orderBean.getPayCurrency();
            String userId = OMGameConfig.getInstance().getUser().getUser_id();
            if (!TextUtils.isEmpty(userId))
            {
                HioService hioService = AnalyticsTracker.getInstance().hioService;
                if (hioService != null)
                {
                    hioService.reportPay(userId, serverId, orderId, payAmount);
                }
                
                ToutiaoService toutiaoService = AnalyticsTracker.getInstance().toutiaoService;
                if (toutiaoService != null)
                {
                    toutiaoService.reportPurchase(purchaseName, purchaseId, payType, "CNY", true, payAmount);
                }
                
                DmpService dmpService = AnalyticsTracker.getInstance().dmpService;
                if (dmpService != null)
                {
                    dmpService.reportPurchase(purchaseName, purchaseId, payType, "CNY", true, payAmount);
                }
                
                TrackingIoService trackingIoService = AnalyticsTracker.getInstance().trackingIoService;
                if (trackingIoService != null)
                {
                    // "zfb" is sent as "alipay"; every other type value is sent as "weixinpay".
                    trackingIoService.reportPayment(orderId, payType.equals("zfb") ? "alipay" : "weixinpay", payCurrency, payAmount);
                }
            }
        }
        
        OMUserBean user = OMGameConfig.getInstance().getUser();
        // The result carries the ids stored by startPayment, the current user's id, the selected
        // type and the order's extend string.
        OMSdkCallbackManager.getInstance().paySuccess(new OMPayResult(this.orderId, this.payToken, user.getUser_id(), this.selectedPayType, this.orderBean.getExtend()));
        MeltatecGameSdk.getInstance().finishAllSdkActivity();
    }
    
    /**
     * The button is disabled and relabelled before any check, so it stays disabled even if the
     * call is ignored because payInProgress is set. A null order fails with "order info is null"
     * as the error text. The pay type is captured at submit time and passed to both openPay and
     * CreateOrderCallback.
     */
    public final void submitPay()
    {
        this.payButton.setEnabled(false);
        this.payButton.setText(this.getResources().getString(R.string.m_pay_progress_tip));
        String payType = this.selectedPayType;
        if (this.orderBean == null)
        {
            this.handlePayFailure(this.getResources().getString(R.string.m_pay_fail_tip), "order info is null", false);
        }
        else if (!this.payInProgress)
        {
            this.payInProgress = true;
            ThreadPoolHelper.getInstance().getExecutor().execute(new ShowProgressTask(this));
            AppDialogHelper.logRechargeSubmit(this.orderBean.getExtend(), this.orderBean.getPurchaseId(), this.orderBean.getPayAmount(), this.orderBean.getPayCurrency());
            AccountApiClient.getInstance().openPay(this.orderBean.getServerId(), this.orderBean.getPlayerId(), this.orderBean.getPurchaseName(), this.orderBean.getPurchaseId(), payType, this.orderBean.getPayAmount(), this.orderBean.getPayCurrency(), this.orderBean.getExtend(), new CreateOrderCallback(this, payType));
        }

    }
    
    /**
     * Static forwarders let classes outside this one run handlePayFailure and the flag setters;
     * each setter returns the value it stored.
     */
    public static void forwardPayFailure(OMChoseActivity activity, String message, String errorMessage, boolean verifyFailed)
    {
        activity.handlePayFailure(message, errorMessage, verifyFailed);
    }
    
    public static boolean setCallbackPending(OMChoseActivity activity, boolean pending)
    {
        activity.callbackPending = pending;
        return pending;
    }
    
    public static void finishPaySuccess(OMChoseActivity activity)
    {
        activity.handlePaySuccess();
    }
    
    public static boolean setH5PayInProgress(OMChoseActivity activity, boolean inProgress)
    {
        activity.h5PayInProgress = inProgress;
        return inProgress;
    }
    
    /**
     * Runs on the shared executor. For "wx(app)" it first clears callbackPending. It then logs a
     * "failure" charge with an empty result and fails the payment with the generic tip, passing
     * through the SDK's error text and verifyFailed, which becomes fail_type 8 or 9.
     */
    @Override
    public void onPayFail(String payType, String errorMessage, boolean verifyFailed)
    {
        ThreadPoolHelper.getInstance().getExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {
                if (TextUtils.equals("wx(app)", payType))
                {
                    OMChoseActivity.setCallbackPending(OMChoseActivity.this, false);
                }
                
                AppDialogHelper.logRealChargeResult(OMChoseActivity.this.orderBean.getExtend(), OMChoseActivity.this.orderBean.getPurchaseId(), OMChoseActivity.this.payOrder.getPay_order_number(), "failure", "", OMChoseActivity.this.orderBean.getPayAmount(), OMChoseActivity.this.orderBean.getPayCurrency());
                OMChoseActivity activity = OMChoseActivity.this;
                activity.handlePayFailure(activity.getResources().getString(R.string.m_pay_fail_tip), errorMessage, verifyFailed);
            }
        });
    }
    
    /**
     * A client-side success is logged with payResult, but handlePaySuccess is not called here.
     * Instead the payId, payData and paySign go to server verification, and for "wx(app)"
     * callbackPending is cleared first.
     */
    @Override
    public void onPaySuccess(String payId, String payResult, String payData, String paySign, String payType)
    {
        ThreadPoolHelper.getInstance().getExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {
                if (TextUtils.equals("wx(app)", payType))
                {
                    OMChoseActivity.setCallbackPending(OMChoseActivity.this, false);
                }
                
                AppDialogHelper.logRealChargeResult(OMChoseActivity.this.orderBean.getExtend(), OMChoseActivity.this.orderBean.getPurchaseId(), OMChoseActivity.this.payOrder.getPay_order_number(), "success", payResult, OMChoseActivity.this.orderBean.getPayAmount(), OMChoseActivity.this.orderBean.getPayCurrency());
                OMChoseActivity.verifyServerTransaction(OMChoseActivity.this, payId, payData, paySign);
            }
        });
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 leads straight to handlePaySuccess, whatever resultCode and data hold.
        if (requestCode == 1000)
        {
            this.handlePaySuccess();
        }
        
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Only the helper stored in payManager is released; the other two references are just
        // dropped.
        GoogleLoginHelper googleHelper = this.payManager;
        if (googleHelper != null)
        {
            googleHelper.release();
            this.payManager = null;
        }
        
        if (this.userService != null)
        {
            this.userService = null;
        }
        
        if (this.statsTracker != null)
        {
            this.statsTracker = null;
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
            // and other keys go to the default handling.
            return this.payInProgress;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    /**
     * Resets all four markers to the unselected icon, then marks the one matching the type, so
     * "h5" marks webPaySelectImg. An unrecognised type is still stored but leaves every marker
     * unselected.
     */
    public final void selectPayType(String payType)
    {
        this.selectedPayType = payType;
        this.weixinPaySelectImg.setImageDrawable(this.getResources().getDrawable(R.drawable.m_icon_pay_unselect));
        this.googlePaySelectImg.setImageDrawable(this.getResources().getDrawable(R.drawable.m_icon_pay_unselect));
        this.aliPaySelectImg.setImageDrawable(this.getResources().getDrawable(R.drawable.m_icon_pay_unselect));
        this.webPaySelectImg.setImageDrawable(this.getResources().getDrawable(R.drawable.m_icon_pay_unselect));
        ImageView selectedImg;
        if (this.selectedPayType.equals("wx(app)"))
        {
            selectedImg = this.weixinPaySelectImg;
        }
        else if (this.selectedPayType.equals("googlepay"))
        {
            selectedImg = this.googlePaySelectImg;
        }
        else if (this.selectedPayType.equals("zfb"))
        {
            selectedImg = this.aliPaySelectImg;
        }
        else
        {
            if (!this.selectedPayType.equals("h5"))
            {
                return;
            }
            
            selectedImg = this.webPaySelectImg;
        }
        
        selectedImg.setImageDrawable(this.getResources().getDrawable(R.drawable.m_icon_pay_select));
    }
}
