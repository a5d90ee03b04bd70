/*
 * Receives the user's submitted questions for OMMyQuestionListActivity. A successful reply is cast
 * to a list of OMMyQuestionListBean.DataBean and passed to a QuestionAdapterUpdater on the
 * mainThread() executor, which builds the adapter and reveals the list.
 */
package app.feedback;

import com.meltatec.sdk.bean.OMMyQuestionListBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.person.OMMyQuestionListActivity;

import java.util.List;

import lib.base.core.thread.ThreadPoolHelper;

/**
 * 我的反馈问题列表的回调
 *
 */

public class QuestionListCallback implements OMHttpResponseCallback {
    public final OMMyQuestionListActivity activity;

    @Override
    public void onFail(int error_code, String message) {

    }

    @Override
    public void onSuccess(Object tag) {
        List<OMMyQuestionListBean.DataBean> data = (List<OMMyQuestionListBean.DataBean>) tag;
        ThreadPoolHelper.getInstance().mainThread().execute(new QuestionAdapterUpdater(this, data));
    }

    public QuestionListCallback(OMMyQuestionListActivity activity) {
        this.activity = activity;
    }
}
