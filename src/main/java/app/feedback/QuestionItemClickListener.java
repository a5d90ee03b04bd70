/*
 * Click handler for one row of the user's question list. It opens OMMyQuestionInfoActivity for
 * that question with a fade transition. The id goes in the "question_id" extra, the same key
 * SubmitQuestionResult uses when it opens the detail page.
 */
package app.feedback;

import android.content.Intent;
import android.view.View;

import com.meltatec.sdk.bean.OMMyQuestionListBean;
import com.meltatec.sdk.ui.person.OMMyQuestionInfoActivity;
import com.meltatec.sdk.ui.person.OMMyQuestionListActivity;

import app.question.QuestionAdapter;

public class QuestionItemClickListener implements View.OnClickListener {
    public final QuestionAdapter adapter;
    public final OMMyQuestionListBean.DataBean item;

    @Override
    public void onClick(View view) {
        // A click does nothing when the adapter has no listener. A listener of any type other than
        // OMMyQuestionListActivity would throw ClassCastException at the cast.
        if (null != adapter.listener) {
            int q = item.getId();
            // the listener is the question list page: open the question detail
            OMMyQuestionListActivity activity = (OMMyQuestionListActivity) adapter.listener;
            Intent intent = new Intent(activity, OMMyQuestionInfoActivity.class);
            intent.putExtra("question_id", q);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public QuestionItemClickListener(QuestionAdapter adapter, OMMyQuestionListBean.DataBean item) {
        this.adapter = adapter;
        this.item = item;
    }
}
