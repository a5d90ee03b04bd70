/*
 * Handles the server's answer to a purchase verification for OMGooglePlayPayActivity. Each outcome
 * logs a pay-verify event through AppDialogHelper with the order's extend, purchase id, amount and
 * currency. A passing result records the order id and token on the activity and queues
 * GooglePlayBindPrompt. A failed request or a status that does not pass queues
 * GooglePlayOrderCopyPrompt.
 */
package app.pay;

import com.meltatec.sdk.bean.OMPayResultBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.pay.OMGooglePlayPayActivity;

import app.common.AppDialogHelper;
import d.h.core.log.Logger;
import lib.base.core.thread.ThreadPoolHelper;

/**
 * 支付购买完成后，等待服务器验证请求的运行回调
 *
 */

public class GooglePlayVerifyCallback implements OMHttpResponseCallback {
    public final OMGooglePlayPayActivity activity;

    @Override
    public void onFail(int error_code, String message) {
        Logger.log("服务器验证失败");
        // onFail has no result object, so the event uses the activity's own pay order number and
        // an empty order number.
        AppDialogHelper.logPayVerifyEvent(activity.orderBean.getExtend(),
                activity.orderBean.getPurchaseId(),
                activity.payOrder.getPay_order_number(),
                "failure",
                "",activity.orderBean.getPayAmount(),activity.orderBean.getPayCurrency());


        ThreadPoolHelper.getInstance().mainThread().execute(new GooglePlayOrderCopyPrompt(activity));
    }

    @Override
    public void onSuccess(Object tag) {
        OMPayResultBean.DataBean d = (OMPayResultBean.DataBean) tag;

        // Both checks must hold. For example, pay_status 5 with pay_game_status 3 takes the
        // failure branch.
        if (d.getPay_status() == 5 && d.getPay_game_status() == 4) {
             /*
             当 pay_status等于5并且 pay_game_status等于4时，支付验证通过

             */
            AppDialogHelper.logPayVerifyEvent(activity.orderBean.getExtend(),
                    activity.orderBean.getPurchaseId(),
                    d.getPay_order_number(),
                    "success",
                    d.getOrder_number(), activity.orderBean.getPayAmount(),activity.orderBean.getPayCurrency());
            // verifyFailed is cleared, and orderId and payToken are taken from the result, all
            // before GooglePlayBindPrompt is queued.
            activity.verifyFailed = false;
            activity.orderId = d.getPay_order_number();
            activity.payToken = d.getOrder_number();
            ThreadPoolHelper.getInstance().mainThread().execute(new GooglePlayBindPrompt(activity));
        } else {
            //失败与弹出错误消息，并弹出补充订单
            AppDialogHelper.logPayVerifyEvent(activity.orderBean.getExtend(),
                    activity.orderBean.getPurchaseId(),
                    activity.payOrder.getPay_order_number(),
                    "failure",
                    "",activity.orderBean.getPayAmount(),activity.orderBean.getPayCurrency());
            Logger.log("服务器验证失败");
            ThreadPoolHelper.getInstance().mainThread().execute(new GooglePlayOrderCopyPrompt(activity));
        }
    }


    public GooglePlayVerifyCallback(OMGooglePlayPayActivity activity) {
        this.activity = activity;
    }
}
