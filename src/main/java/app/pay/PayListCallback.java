/*
 * Builds the chooser's list of usable pay types from the server's pay-method list and shows the
 * matching layouts. When the game config turns H5 pay on, only "h5" is offered and the server list
 * is ignored. Otherwise each server entry of a known type is added when the matching service on
 * the activity exists. The first type is preselected and the content view is revealed; with
 * exactly one type the payment is submitted straight away, and with none the flow fails.
 */
package app.pay;

import android.view.View;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMOpenPayBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.pay.OMChoseActivity;

import java.util.ArrayList;
import java.util.List;

import d.h.core.log.Logger;
import lib.base.core.thread.ThreadPoolHelper;

public class PayListCallback implements OMHttpResponseCallback {
    public final OMChoseActivity activity;

    public PayListCallback(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        List<OMOpenPayBean.DataBean> dataBeans = (List<OMOpenPayBean.DataBean>) result;
        // Cleared and not replaced when it exists, so a second reply starts from an empty list and
        // doesn't append to the first one's entries.
        if (activity.payTypes == null) {
            activity.payTypes = new ArrayList<>();
        } else {
            activity.payTypes.clear();
        }
        // All four layouts are hidden first, so only the types added below end up visible.
        activity.weixinPayLayout.setVisibility(View.GONE);
        activity.aliPayLayout.setVisibility(View.GONE);
        activity.googlePayLayout.setVisibility(View.GONE);
        activity.webPayLayout.setVisibility(View.GONE);
        Logger.log("initPayList h5 pay:" + OMGameConfig.getInstance().isUserH5Pay());
        if (OMGameConfig.getInstance().isUserH5Pay()) {
            activity.webPayLayout.setVisibility(View.VISIBLE);
            activity.payTypes.add("h5");
        } else {
            // Each matching entry is added, so duplicates count; two "zfb" entries give a size of
            // 2, which skips the single-type auto submit.
            for (OMOpenPayBean.DataBean payBean : dataBeans) {
                if ("wx(app)".equals(payBean.getType())) {
                    if (activity.userService != null) {
                        activity.weixinPayLayout.setVisibility(View.VISIBLE);
                        activity.payTypes.add("wx(app)");
                    }
                }
                if ("zfb".equals(payBean.getType())) {
                    if (activity.statsTracker != null) {
                        activity.aliPayLayout.setVisibility(View.VISIBLE);
                        activity.payTypes.add("zfb");
                    }
                }
                if ("googlepay".equals(payBean.getType())) {
                    if (activity.payManager != null) {
                        activity.googlePayLayout.setVisibility(View.VISIBLE);
                        activity.payTypes.add("googlepay");
                    }
                }
            }
        }
        if (activity.payTypes.size() <= 0) {
            activity.handlePayFailure(activity.getResources().getString(R.string.m_pay_fail_tip), "pay list is zero", false);
        } else {
            // The first added type is preselected, so the order follows the server list.
            activity.selectPayType(activity.payTypes.get(0));
            // Hides the progress bar and shows the content layout through the main-thread
            // executor.
            ThreadPoolHelper.getInstance().mainThread().execute(new SwitchToResultTask(activity));
            if (activity.payTypes.size() == 1) {
                // For example, with H5 pay on the list is just "h5", so submitPay runs without any
                // further choice.
                activity.submitPay();
            }
        }
    }

    @Override
    public void onFail(int code, String message) {
        Logger.log("获取支付列表异常");
        OMChoseActivity.forwardPayFailure(activity, activity.getResources().getString(R.string.m_pay_fail_tip), "get pay list fail", false);
    }
}
