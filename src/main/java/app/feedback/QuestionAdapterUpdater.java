/*
 * Runnable that displays the user's question list. It wraps the entries in a QuestionAdapter, sets
 * it on the RecyclerView of the OMMyQuestionListActivity held by the QuestionListCallback that
 * posted it, then hides the progress bar and shows the list.
 */
package app.feedback;

import android.view.View;

import com.meltatec.sdk.bean.OMMyQuestionListBean;
import com.meltatec.sdk.ui.person.OMMyQuestionListActivity;

import app.question.QuestionAdapter;

import java.util.List;

public class QuestionAdapterUpdater implements Runnable {
    public final QuestionListCallback parent;
    public final List<OMMyQuestionListBean.DataBean> questions;

    @Override
    public void run() {
        OMMyQuestionListActivity activity = parent.activity;
        // Each run creates a new adapter that replaces any earlier one.
        activity.adapter = new QuestionAdapter(questions,activity);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.progressBar.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);
    }

    public QuestionAdapterUpdater(QuestionListCallback parent, List<OMMyQuestionListBean.DataBean> questions) {
        this.parent = parent;
        this.questions = questions;
    }
}
