/*
 * Runnable that hides the progress bar of OMSubmitQuestionActivity and shows its submit form
 * again. SubmitShowProgress does the reverse.
 */
package app.feedback;

import android.view.View;

import com.meltatec.sdk.ui.person.OMSubmitQuestionActivity;

public class SubmitHideProgress implements Runnable {
    public final OMSubmitQuestionActivity activity;

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        activity.submitContentLayout.setVisibility(View.VISIBLE);
    }

    public SubmitHideProgress(OMSubmitQuestionActivity activity) {
        this.activity = activity;
    }
}
