/*
 * Runnable that shows the chooser's progress bar layout; SwitchToResultTask hides it again when
 * the content is shown.
 */
package app.pay;

import android.view.View;

import com.meltatec.sdk.ui.pay.OMChoseActivity;

public class ShowProgressTask implements Runnable {
    public final OMChoseActivity activity;

    public ShowProgressTask(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBarLayout.setVisibility(View.VISIBLE);
    }
}
