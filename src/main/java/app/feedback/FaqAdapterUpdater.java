/*
 * Runnable that shows a loaded FAQ list. It builds a FaqAdapter over the given entries and
 * installs it on the RecyclerView of the OMQuestionListActivity held by the FaqListCallback that
 * created it. It then swaps the progress bar for the list.
 */
package app.feedback;

import android.view.View;

import com.meltatec.sdk.bean.OMFaqListBean;
import com.meltatec.sdk.ui.person.OMQuestionListActivity;

import app.question.FaqAdapter;

import java.util.List;

public class FaqAdapterUpdater implements Runnable {
    public final FaqListCallback parent;
    public final List<OMFaqListBean.DataBean> faqs;

    @Override
    public void run() {
        OMQuestionListActivity activity = parent.activity;
        activity.adapter = new FaqAdapter(faqs,activity);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.progressBar.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);
    }

    public FaqAdapterUpdater(FaqListCallback parent, List<OMFaqListBean.DataBean> faqs) {
        this.parent = parent;
        this.faqs = faqs;
    }
}
