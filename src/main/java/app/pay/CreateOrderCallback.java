/*
 * Handles the server's reply to an order-creation request from OMChoseActivity, then starts the
 * payment flow for the pay type fixed when this callback was built. On success it stores the
 * returned order on the activity and records it through AppDialogHelper.trackCreateOrder. It then
 * hands the order data to the activity's userService, statsTracker or payManager, or shows
 * MPayH5Dialog for "h5". On failure it records the attempt with an empty order number and picks a
 * dialog or the plain failure path by error code. All state it reads and writes lives on the
 * activity, so activity.orderBean must be set before the request is sent.
 */
package app.pay;

import android.content.Intent;

import com.lxj.xpopup.core.BasePopupView;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMPayOrderBean;
import com.meltatec.sdk.bean.OMWxPayBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.ui.pay.OMChoseActivity;
import com.meltatec.sdk.ui.person.OMVerifiedUserActivity;
import com.meltatec.sdk.ui.widget.MPayH5Dialog;
import com.meltatec.sdk.utils.AppUtils;

import app.common.AppDialogHelper;
import d.h.core.log.Logger;
import lib.base.core.thread.ThreadPoolHelper;
import com.lxj.xpopup.XPopup;

public class CreateOrderCallback implements OMHttpResponseCallback {
    public final OMChoseActivity activity;
    /**
     * Compared by exact string with "wx(app)", "zfb", "googlepay" and "h5"; any other value makes
     * onSuccess do nothing after the success is tracked.
     */
    public final String payType;

    public CreateOrderCallback(OMChoseActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onSuccess(Object result) {
        OMPayOrderBean.DataBean resultBean = (OMPayOrderBean.DataBean) result;
        Logger.log("下单成功，等待支付");
        // Stored before tracking and before any branch, because the order number is read from
        // activity.payOrder here and also by WxPayTimeoutTask, the verify callbacks,
        // PayCancelListener and VerifyFailDialogTask.
        activity.payOrder = resultBean;
        AppDialogHelper.trackCreateOrder(activity.orderBean.getExtend(), activity.orderBean.getPurchaseId(), activity.payOrder.getPay_order_number(), "success", activity.orderBean.getPayAmount(),
            activity.orderBean.getPayCurrency());
        if ("wx(app)".equals(payType)) {
            Logger.log("开始微信支付商品：" + activity.orderBean.getPurchaseId());
            OMWxPayBean wxPayBean = activity.payOrder.getWxPayBean();
            // When either userService or the order's wx pay bean is null, this branch starts
            // nothing and sets no flag.
            if (activity.userService != null && wxPayBean != null) {
                if (!activity.userService.isAppInstalled(activity, OMGameConfig.getInstance().getAppId())) {
                    activity.onPayFail("wx(app)", "未安装微信", false);
                }
                // Set before pay is called so that WxPayTimeoutTask, if it runs while the flag is
                // still true, asks the server to verify the order by its prepay id.
                activity.callbackPending = true;
                // The timestamp is passed as a string, and the activity itself is given as the
                // last argument.
                activity.userService.pay(activity, activity.orderBean.getPayAmount(), activity.orderBean.getPayCurrency(), wxPayBean.getPartnerid(),
                    wxPayBean.getPrepayid(), wxPayBean.getPackageValue(), wxPayBean.getNoncestr(),
                    String.valueOf(wxPayBean.getTimestamp()), wxPayBean.getSign(),
                    OMGameConfig.getInstance().getWxAppId(), "wx(app)", activity);
            }
        } else if ("zfb".equals(payType)) {
            Logger.log("开始支付宝支付商品：" + activity.orderBean.getPurchaseId());
            if (activity.statsTracker != null) {
                activity.statsTracker.pay(activity, activity.payOrder.getOrderInfo(), activity.payOrder.getPay_order_number(), activity.orderBean.getPayAmount(),
                    activity.orderBean.getPayCurrency(), "zfb", activity);
            }
        } else if ("googlepay".equals(payType)) {
            Logger.log("开始google支付商品：" + activity.orderBean.getPurchaseId());
            if (activity.payManager != null) {
                // The user id is hashed with AppUtils.md5 before being passed, so the purchase
                // carries a digest of the id and not the id itself.
                activity.payManager.purchase(activity, activity.orderBean.getPurchaseId(), AppUtils.md5(OMGameConfig.getInstance().getUser().getUser_id()),
                    "googlepay", activity);
            } else {
                // Without a payManager the Google branch fails at once with the generic failure
                // tip and a short reason string.
                activity.handlePayFailure(activity.getResources().getString(R.string.m_pay_fail_tip), "google service is null", false);
            }
        } else if ("h5".equals(payType)) {
            String purchaseName = activity.orderBean.getPurchaseName();
            // Currency and amount are joined with one space; for example "USD" and "6.99" give
            // "USD 6.99".
            String priceText = activity.orderBean.getPayCurrency() + " " + activity.orderBean.getPayAmount();
            String payOrderNumber = activity.payOrder.getPay_order_number();
            H5DialogConfirmListener confirmListener = new H5DialogConfirmListener(activity);
            H5DialogCancelListener cancelListener = new H5DialogCancelListener(activity);
            BasePopupView h5Dialog = new MPayH5Dialog(activity, purchaseName, priceText, payOrderNumber, confirmListener, cancelListener);
            // With back press, outside touch and drag dismissal all turned off, the dialog stays
            // up until its listeners or other code dismiss it.
            new XPopup.Builder(activity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .enableDrag(false)
                    .autoOpenSoftInput(false)
                    .asCustom(h5Dialog)
                    .show();
            // H5PayDelayTask runs on the main thread 300 ms after the show call.
            ThreadPoolHelper.getInstance().mainThread().postDelayed(new H5PayDelayTask(activity), 300L);
        }
    }

    @Override
    public void onFail(int code, String message) {
        Logger.log("下单失败:code" + code + "  message:" + message);
        String failTip = activity.getResources().getString(R.string.m_pay_fail_tip);
        // Failure is tracked with an empty pay order number because no order came back;
        // activity.payOrder is left as it was.
        AppDialogHelper.trackCreateOrder(activity.orderBean.getExtend(), activity.orderBean.getPurchaseId(),
            "", "failure", activity.orderBean.getPayAmount(),
            activity.orderBean.getPayCurrency());

        // Codes 40009 and 30029 show the server message; confirming fails the payment quietly,
        // starts OMVerifiedUserActivity and finishes the chooser.
        if (code == 40009 || code == 30029) {
            AppDialogHelper.showTipDialog(activity, activity.getString(R.string.m_confirm_title), message,
                activity.getString(R.string.m_verified_tip9), new OMConfimDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        OMChoseActivity.failPayQuietly(activity, null);
                        activity.startActivity(new Intent(activity, OMVerifiedUserActivity.class));
                        activity.finish();
                    }
                });
        } else if (code == 30023
            || code == 30024
            || code == 30025
            || code == 30026
            || code == 30027
            || code == 30028) {
            // Codes 30023 to 30028 show the server message, and confirming calls only
            // failPayQuietly, so no other screen is opened here.
            AppDialogHelper.showTipDialog(activity, activity.getString(R.string.m_confirm_title), message,
                activity.getString(R.string.m_verified_tip13), new OMConfimDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        OMChoseActivity.failPayQuietly(activity, null);
                    }
                });
        } else {
            // Any other code passes the generic tip as both the shown message and the reason.
            activity.handlePayFailure(failTip, failTip, false);
        }
    }
}
