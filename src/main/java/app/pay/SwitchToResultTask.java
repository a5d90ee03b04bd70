/*
 * Runnable that hides the chooser's progress bar and shows its content layout; PayListCallback
 * posts it to the main thread once at least one pay type exists.
 */
package app.pay;

import android.view.View;

import com.meltatec.sdk.ui.pay.OMChoseActivity;

public class SwitchToResultTask implements Runnable {

    public final OMChoseActivity activity;

    public SwitchToResultTask(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBarLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
    }

}
