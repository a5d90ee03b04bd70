/*
 * A centered XPopup confirmation dialog with an optional title, a scrollable body that can be
 * plain text or HTML, a confirm button and an optional cancel button. The constructors only store
 * texts, callbacks and flags. onCreate, run by the popup base class, looks up the views in the
 * layout and applies those values to them. Each button click first dismisses the dialog when
 * dismissOnClick is set, then calls its callback if one was supplied.
 */
package com.meltatec.sdk.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.meltatec.sdk.R;

public class OMConfimDialog extends CenterPopupView {
    /**
     * onCreate reads these values and writes them into the views; no other method in this class
     * touches the views.
     */
    public String titleText, contentText, confirmText, cancelText;
    public ConfirmCallback confirmCallback;
    public CancelCallback cancelCallback;
    /**
     * Bound from the layout in onCreate, so they are null until the popup has been created.
     */
    public TextView titleView, contentView, cancelView, confirmView;
    /**
     * Defaults used by the constructors that do not take these flags: plain-text body, dismiss on
     * every click, layout-defined body gravity.
     */
    public boolean isHtml = false;
    public boolean dismissOnClick = true;
    public boolean centerContent = false;

    @Override
    public int getImplLayoutId() {
        return R.layout.m_dialog_confim;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * Confirm-only form: cancelText stays null, so onCreate hides the cancel view and there is no
     * cancel callback.
     */
    public OMConfimDialog(@NonNull Context context, String title, String content, String confirmText, ConfirmCallback confirmCallback) {
        super(context);
        this.titleText = title;
        this.contentText = content;
        this.cancelText = null;
        this.confirmText = confirmText;
        this.confirmCallback = confirmCallback;
        this.cancelCallback = null;

    }

    public OMConfimDialog(@NonNull Context context, String title, String content, String confirmText, ConfirmCallback confirmCallback, boolean isHtml) {
        super(context);
        this.titleText = title;
        this.contentText = content;
        this.cancelText = null;
        this.confirmText = confirmText;
        this.confirmCallback = confirmCallback;
        this.cancelCallback = null;
        this.isHtml = isHtml;
    }

    /**
     * Two-button form with a plain-text body; the flags keep their defaults.
     */
    public OMConfimDialog(@NonNull Context context, String title, String content, String confirmText, String cancelText, ConfirmCallback confirmCallback, CancelCallback cancelCallback) {
        super(context);
        this.titleText = title;
        this.contentText = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmCallback = confirmCallback;
        this.cancelCallback = cancelCallback;

    }

    public OMConfimDialog(@NonNull Context context, String title, String content, String confirmText, String cancelText, ConfirmCallback confirmCallback, CancelCallback cancelCallback, boolean isHtml) {
        super(context);
        this.titleText = title;
        this.contentText = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmCallback = confirmCallback;
        this.cancelCallback = cancelCallback;
        this.isHtml = isHtml;
    }

    /**
     * The only constructor that sets dismissOnClick and centerContent.
     */
    public OMConfimDialog(@NonNull Context context, String title, String content, String confirmText, String cancelText, ConfirmCallback confirmCallback, CancelCallback cancelCallback, boolean isHtml, boolean dismissOnClick, boolean centerContent) {
        super(context);
        this.titleText = title;
        this.contentText = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmCallback = confirmCallback;
        this.cancelCallback = cancelCallback;
        this.isHtml = isHtml;
        this.dismissOnClick = dismissOnClick;
        this.centerContent = centerContent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = getPopupImplView().findViewById(R.id.tv_title);
        contentView = getPopupImplView().findViewById(R.id.tv_content);
        cancelView = getPopupImplView().findViewById(R.id.tv_cancel);
        confirmView = getPopupImplView().findViewById(R.id.tv_confirm);
        // TextUtils.isEmpty is true for both null and "", so either value hides the title
        // entirely.
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(titleText);
        }
        if (centerContent) {
            contentView.setGravity(Gravity.CENTER);
        }
        // With isHtml the body is parsed as HTML markup, so a body of "<b>Note</b>" shows bold
        // "Note" instead of the tags.
        contentView.setText(isHtml ? Html.fromHtml(contentText) : contentText);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());//内容过长，可以滚动
        // Only null hides the cancel view; an empty string still shows an empty, clickable cancel
        // view.
        if (cancelText == null) {
            cancelView.setVisibility(GONE);
        } else {
            cancelView.setText(cancelText);
            cancelView.setVisibility(VISIBLE);
        }
        confirmView.setText(confirmText);
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the callback runs. With dismissOnClick false the
                // dialog stays open, and every further click calls the callback again.
                if (dismissOnClick) {
                    dismiss();
                }
                if (cancelCallback != null) {
                    cancelCallback.onCancle();
                }
            }
        });
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnClick) {
                    dismiss();
                }
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                }
            }
        });
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

    public interface CancelCallback {
        void onCancle();
    }

}
