/*
 * Receives the FAQ list for OMQuestionListActivity. A successful reply is cast to a list of
 * OMFaqListBean.DataBean and handed to a FaqAdapterUpdater.
 */
package app.feedback;

import com.meltatec.sdk.bean.OMFaqListBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.person.OMQuestionListActivity;

import java.util.List;

import lib.base.core.thread.ThreadPoolHelper;

/**
 * 问题列表页面的问题条目
 *
 */

public class FaqListCallback implements OMHttpResponseCallback {
    public final OMQuestionListActivity activity;

    @Override
    public void onFail(int error_code, String message) {

    }

    @Override
    public void onSuccess(Object tag) {
        List<OMFaqListBean.DataBean> faqs = (List<OMFaqListBean.DataBean>) tag;
        // The view changes are made in FaqAdapterUpdater through the mainThread() executor, not
        // inside this callback.
        ThreadPoolHelper.getInstance().mainThread().execute(new FaqAdapterUpdater(this, faqs));
    }


    public FaqListCallback(OMQuestionListActivity activity) {

        this.activity = activity;
    }
}
