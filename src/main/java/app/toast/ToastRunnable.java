/*
 * Shows a message as a toast through ToastHelper, using the custom toast layout centred with zero
 * offset.
 */
package app.toast;

import android.view.Gravity;

import com.meltatec.sdk.R;

import lib.util.toast.ToastHelper;

public final class ToastRunnable implements Runnable {
    public final String message;

    public ToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        ToastHelper.setLayout(R.layout.m_layout_toast);
        ToastHelper.setGravity(Gravity.CENTER, 0, 0);
        ToastHelper.show(message);
    }
}
