package com.meltatec.sdk.ui.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.pay.OMChoseActivity;

/**
 * Tells the player that a payment could not be verified, with the order number. Its button copies
 * the message for customer service and ends the payment as a verification failure.
 */
public class MPayVerifyFailDialog extends CenterPopupView {
    public final String message;
    public final SaveOrderListener saveOrderListener;

    /** Marks the listener of the "save order" button. */
    public interface SaveOrderListener {
    }

    public MPayVerifyFailDialog(@NonNull Context context, String message, SaveOrderListener saveOrderListener) {
        super(context);
        this.message = message;
        this.saveOrderListener = saveOrderListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.m_dialog_pay_verify_fail;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) getPopupImplView().findViewById(R.id.tv_content)).setText(message);
        getPopupImplView().findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("order", message));
            dismiss();
            OMChoseActivity activity = (OMChoseActivity) getContext();
            activity.handlePayFailure(activity.getString(R.string.m_pay_fail_tip), message, true);
        });
    }
}
