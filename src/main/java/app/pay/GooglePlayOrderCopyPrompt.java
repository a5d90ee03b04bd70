/*
 * Runnable queued when server verification of a purchase fails. It opens a one-button alert.
 * Pressing the button copies a JSON summary of the order to the clipboard, then reports the
 * failure through OMGooglePlayPayActivity.showPayFailure.
 */
package app.pay;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.meltatec.sdk.R;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.ui.pay.OMGooglePlayPayActivity;

import org.json.JSONObject;

import app.common.AppDialogHelper;
import d.h.core.log.Logger;

public class GooglePlayOrderCopyPrompt implements Runnable {
    public final OMGooglePlayPayActivity activity;

    public GooglePlayOrderCopyPrompt(OMGooglePlayPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
                /*验证失败时弹出提示 */
        AppDialogHelper.showAlertDialog(activity,
                activity.getString(R.string.m_confirm_title),
                activity.getString(R.string.m_pay_success_tip_message),
                activity.getString(R.string.m_pay_success_verify_fail_ok),
                new OMConfimDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        try{
                            // The JSON holds omOrderId from the pay order, userId from the current
                            // user and, only when orderNumber is non-empty, a receipt. For
                            // example, an empty orderNumber gives an object with just omOrderId
                            // and userId.
                            JSONObject obj = new JSONObject();
                            obj.put("omOrderId",activity.payOrder.getPay_order_number());
                            obj.put("userId",OMGameConfig.getInstance().getUser().getUser_id());
                            if(!TextUtils.isEmpty(activity.orderNumber)){
                                obj.put("receipt",activity.orderNumber);
                            }
                            String orderContent = obj.toString();
                            Logger.log("订单信息："+obj.toString());
                            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(ClipData.newPlainText("Label",orderContent));
                        }catch (Exception e){
                            Logger.log("订单信息提取失败");
                        }
                        // Null is passed as the message, so showPayFailure gets no failure text
                        // from here.
                        OMGooglePlayPayActivity.showPayFailure(activity,null);
                    }
                });
    }
}
