/*
 * Verifies a Toutiao order passed in the intent with the account server, then reports a payment
 * success to the SDK callbacks and closes every SDK activity. onCreate reads the parcelable
 * "toutiaoOrder" and starts verifyOrder. The requesting flag blocks overlapping requests and is
 * cleared on each callback path. A response with both expected statuses logs a success result and
 * finishes. Any other response, or a request failure, logs a failure and goes to
 * handleVerifyFailure. That method schedules one delayed retry task and, on a later failure, still
 * finishes with a success result.
 */
package com.meltatec.sdk.ui.pay;

import app.activity.BaseSdkActivity;
import app.account.net.AccountApiClient;
import app.common.AppDialogHelper;
import app.pay.ToutiaoRetryVerify;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMPayResultBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.bean.MToutiaoOrderBean;
import com.meltatec.sdk.open.bean.OMPayResult;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;

import vendor.json.model.JsonParams;
import lib.base.core.thread.ThreadPoolHelper;
import d.h.core.log.Logger;

public class OMToutiaoPayAcvity extends BaseSdkActivity {
    /**
     * True while a verifyPay call is pending; verifyOrder returns early while it is set, and each
     * callback path resets it.
     */
    public boolean requesting = false;
    public MToutiaoOrderBean toutiaoOrderBean;
    /**
     * Set when the single retry is scheduled, so a later failure finishes instead of retrying
     * again.
     */
    public boolean retried = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_toutiao_pay);
        toutiaoOrderBean = getIntent().getParcelableExtra("toutiaoOrder");
        // With no order there is nothing to verify, so the screen reports success and closes
        // straight away.
        if (toutiaoOrderBean == null) {
            finishWithSuccess();
            return;
        }
        verifyOrder();
    }

    /**
     * Sends the Toutiao app id and SDK order id as a JSON body, together with the order's amount
     * and currency, to verifyPay; calls made while a request is pending are dropped.
     */
    public final void verifyOrder() {
        if (requesting) {
            Logger.log("正在请求中");
            return;
        }
        this.requesting = true;
        JsonParams jsonObject = new JsonParams();
        jsonObject.put("app_id", toutiaoOrderBean.getToutiaoAppId());
        jsonObject.put("pay_order_number", toutiaoOrderBean.getSdkOrderId());
        AccountApiClient.getInstance().verifyPay(toutiaoOrderBean.getSdkOrderId(), jsonObject.toString(),
                toutiaoOrderBean.getOmOrderBean().getPayAmount(), toutiaoOrderBean.getOmOrderBean().getPayCurrency(),
                new OMHttpResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // The success response is cast straight to DataBean, so verifyPay must
                        // deliver that type here.
                        OMPayResultBean.DataBean dataBean = (OMPayResultBean.DataBean) response;
                        requesting = false;
                        // Only pay_status 5 together with pay_game_status 4 counts as verified;
                        // for example, status 5 with game status 3 takes the failure branch.
                        if (dataBean.getPay_status() == 5 && dataBean.getPay_game_status() == 4) {
                            // The success log uses the server's pay and order numbers; the failure
                            // logs use the SDK order id and an empty order number instead.
                            AppDialogHelper.logVerifyChargeResult(toutiaoOrderBean.getOmOrderBean().getExtend(),
                                    toutiaoOrderBean.getOmOrderBean().getPurchaseId(), dataBean.getPay_order_number(),
                                    "success", dataBean.getOrder_number(), toutiaoOrderBean.getOmOrderBean().getPayAmount(),
                                    toutiaoOrderBean.getOmOrderBean().getPayCurrency());
                            finishWithSuccess();
                        } else {
                            // 支付异常
                            AppDialogHelper.logVerifyChargeResult(toutiaoOrderBean.getOmOrderBean().getExtend(),
                                    toutiaoOrderBean.getOmOrderBean().getPurchaseId(), toutiaoOrderBean.getSdkOrderId(),
                                    "failure", "", toutiaoOrderBean.getOmOrderBean().getPayAmount(),
                                    toutiaoOrderBean.getOmOrderBean().getPayCurrency());
                            Logger.log("服务器验证失败");
                            handleVerifyFailure();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Cleared before the failure handling so that a scheduled retry is not
                        // dropped by the requesting guard.
                        requesting = false;
                        AppDialogHelper.logVerifyChargeResult(toutiaoOrderBean.getOmOrderBean().getExtend(),
                                toutiaoOrderBean.getOmOrderBean().getPurchaseId(), toutiaoOrderBean.getSdkOrderId(),
                                "failure", "", toutiaoOrderBean.getOmOrderBean().getPayAmount(),
                                toutiaoOrderBean.getOmOrderBean().getPayCurrency());
                        //验证出现异常
                        Logger.log("服务器验证失败");
                        handleVerifyFailure();
                    }
                });
    }

    /**
     * 头条支付验证失败
     */
    public void handleVerifyFailure() {
        // The first failure sets retried and posts a ToutiaoRetryVerify, built with this activity,
        // to the shared scheduler after 2000 ms; any failure after that ends with a success
        // result, so this path never reports a failed payment to the game.
        this.requesting = false;
        Logger.log("订单验证失败");
        if (!retried) {
            Logger.log("订单验证重试一次");
            retried = true;
            ThreadPoolHelper.getInstance().getScheduler().postDelayed(new ToutiaoRetryVerify(this), 2000L);
        } else {
            //重试一次依然失败
            Logger.log("重试一次任然失败，返回成功结果");
            finishWithSuccess();
        }
    }

    /**
     * Builds the result from the SDK order id, the Toutiao order id, the current user's id, the
     * channel tag "tou_tiao" and the order's extend value, then closes all SDK activities; it
     * reads the user from OMGameConfig, so a user must be set.
     */
    public final void finishWithSuccess() {
        this.requesting = false;
        OMUserBean omUserBean = OMGameConfig.getInstance().getUser();
        OMSdkCallbackManager.getInstance().payToutiaoPaySuccess(new OMPayResult(toutiaoOrderBean.getSdkOrderId(),
                toutiaoOrderBean.getToutiaoOrderId(), omUserBean.getUser_id(), "tou_tiao", toutiaoOrderBean.getOmOrderBean().getExtend()));
        MeltatecGameSdk.getInstance().finishAllSdkActivity();
    }
}
