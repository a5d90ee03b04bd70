/*
 * Runnable for a successful question submission. After a success toast it reads the new question
 * id from the result. With a nonzero id it opens OMMyQuestionInfoActivity for that id and finishes
 * the submit page. With an id of 0 it resets the form and shows it again.
 */
package app.feedback;

import android.content.Intent;
import android.view.View;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.MSubmitQuestionBean;
import com.meltatec.sdk.ui.person.OMMyQuestionInfoActivity;
import com.meltatec.sdk.ui.person.OMSubmitQuestionActivity;

import app.common.AppDialogHelper;
import lib.base.core.thread.ThreadPoolHelper;

public class SubmitQuestionResult implements Runnable {
    public final OMSubmitQuestionActivity activity;
    public final MSubmitQuestionBean result;

    @Override
    public void run() {

        AppDialogHelper.showToast(activity.getString(R.string.m_feedback_submit_question_success));
        // A null result or null data leaves the id at 0, which takes the same path as an id of 0
        // returned by the server.
        int questionId = 0;
        if (null != result && result.getData() != null) {
            questionId = result.getData().getQuestionId();
        }

        if (questionId == 0) {
            // Clears the message, the email and the chosen image so the form starts empty, and
            // switches back to the default image layout before the progress view is hidden.
            activity.submitButton.setEnabled(true);
            activity.messageEditText.setText("");
            activity.emailEditText.setText("");
            activity.imageFile = null;
            activity.selectImageLayout.setVisibility(View.GONE);
            activity.defaultImageLayout.setVisibility(View.VISIBLE);
            ThreadPoolHelper.getInstance().mainThread().execute(new SubmitHideProgress(activity));
        } else {
            Intent intent = new Intent(activity, OMMyQuestionInfoActivity.class);
            intent.putExtra("question_id", questionId);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
        }
    }

    public SubmitQuestionResult(OMSubmitQuestionActivity activity, MSubmitQuestionBean result) {

        this.activity = activity;
        this.result = result;
    }
}
