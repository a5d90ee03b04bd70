/*
 * Runnable for a failed question submission. It toasts m_feedback_submit_question_fail, re-enables
 * the submit button and queues SubmitHideProgress to bring the form back. The form's contents are
 * left as they were.
 */
package app.feedback;

import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.person.OMSubmitQuestionActivity;

import app.common.AppDialogHelper;
import lib.base.core.thread.ThreadPoolHelper;

public class SubmitQuestionFailHandler implements Runnable {
    public final OMSubmitQuestionActivity activity;

    @Override
    public void run() {
        AppDialogHelper.showToast(activity.getString(R.string.m_feedback_submit_question_fail));
        activity.submitButton.setEnabled(true);
        ThreadPoolHelper.getInstance().mainThread().execute(new SubmitHideProgress(activity));
    }

    public SubmitQuestionFailHandler(OMSubmitQuestionActivity activity) {
        this.activity = activity;
    }
}
