/*
 * Receives the message list of one question for OMMyQuestionInfoActivity. On success the reply is
 * cast to a list of OMQuestionInfoListBean.DataBean and passed, together with the activity, to the
 * static OMMyQuestionInfoActivity.runInBackground.
 */
package app.feedback;

import com.meltatec.sdk.bean.OMQuestionInfoListBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.person.OMMyQuestionInfoActivity;

import java.util.List;

/**
 * 问题详情页面的网络请求
 *
 */

public class QuestionInfoCallback implements OMHttpResponseCallback {
    public final OMMyQuestionInfoActivity activity;

    @Override
    public void onFail(int error_code, String message) {

    }

    @Override
    public void onSuccess(Object tag) {
        List<OMQuestionInfoListBean.DataBean> questions = (List<OMQuestionInfoListBean.DataBean>) tag;
        OMMyQuestionInfoActivity.runInBackground(activity, questions);
    }


    public QuestionInfoCallback(OMMyQuestionInfoActivity activity) {
        this.activity = activity;
    }
}
