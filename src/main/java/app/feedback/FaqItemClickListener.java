/*
 * Click handler for one FAQ row that opens the entry's web_url through Navigator.openWebPage,
 * titled with the m_feedback_question_detail string.
 */
package app.feedback;

import android.app.Activity;
import android.view.View;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMFaqListBean;
import com.meltatec.sdk.ui.person.OMQuestionListActivity;

import app.navigation.Navigator;
import app.question.FaqAdapter;

public class FaqItemClickListener implements View.OnClickListener {
    public final FaqAdapter adapter;
    public final OMFaqListBean.DataBean item;

    @Override
    public void onClick(View view) {
        // A click does nothing when the adapter has no listener. Otherwise the listener must be an
        // OMQuestionListActivity, or the cast throws ClassCastException.
        if (null != adapter.listener) {
            String url = item.getWeb_url();
            // the listener is the FAQ list page: open the answer page
            Activity activity = (OMQuestionListActivity) adapter.listener;
            Navigator.openWebPage(activity, url, activity.getString(R.string.m_feedback_question_detail));
        }
    }

    public FaqItemClickListener(FaqAdapter adapter, OMFaqListBean.DataBean item) {
        this.adapter = adapter;
        this.item = item;
    }
}
