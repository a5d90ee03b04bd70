package com.meltatec.sdk.ui.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.pay.OMChoseActivity;

/**
 * Shows the web payment under way: the product, its price and the order number. "Paid" checks
 * the order with the server and, if it is not paid yet, asks whether to keep waiting; "Cancel"
 * checks it once and otherwise ends the payment as failed.
 */
public class MPayH5Dialog extends CenterPopupView {
    public final String productName, priceText, payOrderNumber;
    public final ConfirmListener confirmListener;
    public final CancelListener cancelListener;

    /** Marks the listener of the "paid" button. */
    public interface ConfirmListener {
    }

    /** Marks the listener of the "cancel" button. */
    public interface CancelListener {
    }

    public MPayH5Dialog(@NonNull Context context, String productName, String priceText, String payOrderNumber,
                        ConfirmListener confirmListener, CancelListener cancelListener) {
        super(context);
        this.productName = productName;
        this.priceText = priceText;
        this.payOrderNumber = payOrderNumber;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.m_dialog_pay_h5;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) getPopupImplView().findViewById(R.id.tv_title)).setText(productName);
        ((TextView) getPopupImplView().findViewById(R.id.tv_price)).setText(priceText);
        ((TextView) getPopupImplView().findViewById(R.id.tv_order)).setText(getContext().getString(R.string.m_pay_h5_order, payOrderNumber));
        getPopupImplView().findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            dismiss();
            OMChoseActivity.verifyH5Transaction((OMChoseActivity) getContext(), true);
        });
        getPopupImplView().findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
            OMChoseActivity.verifyH5Transaction((OMChoseActivity) getContext(), false);
        });
    }
}
