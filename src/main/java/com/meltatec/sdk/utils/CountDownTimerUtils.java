/*
 * Counts down on a TextView: every tick disables it and shows the seconds left, and onFinish
 * enables it again and restores the text saved on the first tick.
 */
package com.meltatec.sdk.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/** Disables the "send code" text and shows the seconds left, then gives the text back. */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView textView;
    private CharSequence originalText;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Saved on the first tick only, so later ticks don't store the countdown text itself.
        if (originalText == null) {
            originalText = textView.getText();
        }
        textView.setEnabled(false);
        // Rounds up, so 4001 ms left shows 5s and 4000 ms shows 4s.
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        // If the timer finishes before any tick, nothing was saved and the text is left as it is.
        if (originalText != null) {
            textView.setText(originalText);
        }
    }
}
