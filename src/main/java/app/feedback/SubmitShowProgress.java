/*
 * Runnable that shows the progress bar of OMSubmitQuestionActivity and hides its submit form.
 * SubmitHideProgress restores both views.
 */
package app.feedback;

import android.view.View;

import com.meltatec.sdk.ui.person.OMSubmitQuestionActivity;

public class SubmitShowProgress implements Runnable {
    public final OMSubmitQuestionActivity activity;

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.submitContentLayout.setVisibility(View.GONE);
    }

    public SubmitShowProgress(OMSubmitQuestionActivity activity) {
        this.activity = activity;
    }
}
