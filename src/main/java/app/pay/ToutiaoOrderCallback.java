/*
 * Handles the server's reply to an order-creation request from OMToutiaoCreateOrderActivity. Both
 * outcomes log a create-order event and clear the activity's order-creating flag. A failure then
 * queues ToutiaoFailNotifier. A success builds an MToutiaoOrderBean from the activity's order and
 * the returned pay data, hands it to OMSdkCallbackManager.payToutiaoOrderSuccess and closes all
 * SDK activities.
 */
package app.pay;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMPayOrderBean;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.bean.MToutiaoOrderBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.pay.OMToutiaoCreateOrderActivity;

import app.common.AppDialogHelper;
import d.h.core.log.Logger;
import lib.base.core.thread.ThreadPoolHelper;

/**
 * 下单过程中的请求回调
 *
 */

public class ToutiaoOrderCallback implements OMHttpResponseCallback {
    public final OMToutiaoCreateOrderActivity activity;

    @Override
    public void onFail(int error_code, String message) {
        Logger.log("下单失败:" + message);
        activity.getResources().getString(R.string.m_pay_fail_tip);
        // No order number was returned, so the event carries an empty one.
        AppDialogHelper.logCreateOrderEvent(activity.orderBean.getExtend(),
                activity.orderBean.getPurchaseId(),
                "",
                "failure",activity.orderBean.getPayAmount(),activity.orderBean.getPayCurrency());
        OMToutiaoCreateOrderActivity.setOrderCreating(activity,false);
        ThreadPoolHelper.getInstance().mainThread().execute(new ToutiaoFailNotifier(activity, error_code, message));
    }

    @Override
    public void onSuccess(Object tag) {
        OMPayOrderBean.DataBean pay_data = (OMPayOrderBean.DataBean) tag;
        Logger.log("下单成功，等待支付");
        // The reply is stored on the activity first, because the event and the MToutiaoOrderBean
        // below read the order number from activity.payOrder.
        activity.payOrder = pay_data;

        AppDialogHelper.logCreateOrderEvent(activity.orderBean.getExtend(),
                activity.orderBean.getPurchaseId(),
                activity.payOrder.getPay_order_number(),
                "success",
                activity.orderBean.getPayAmount(),activity.orderBean.getPayCurrency());
        MToutiaoOrderBean mToutiaoOrderBean = new MToutiaoOrderBean();
        mToutiaoOrderBean.setOmOrderBean(activity.orderBean);
        mToutiaoOrderBean.setSdkOrderId(activity.payOrder.getPay_order_number());
        // The open id and the callback URL come from the nested getToutiaoPayResult() of the
        // returned data.
        mToutiaoOrderBean.setSdkOpenId(activity.payOrder.getToutiaoPayResult().getSdkOpenId());
        mToutiaoOrderBean.setCallbackUrl(activity.payOrder.getToutiaoPayResult().getCallBackUrl());
        // The order-creating flag is cleared before the success callback fires and before the SDK
        // activities are closed.
        OMToutiaoCreateOrderActivity.setOrderCreating(activity,false);
        OMSdkCallbackManager.getInstance().payToutiaoOrderSuccess(mToutiaoOrderBean);
        MeltatecGameSdk.getInstance().finishAllSdkActivity();
    }

    public ToutiaoOrderCallback(OMToutiaoCreateOrderActivity activity) {
        this.activity = activity;

    }
}
