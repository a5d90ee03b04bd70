/*
 * Parses the reply as OMQuestionInfoListBean; code 1 with data passes the data field on, and any
 * other outcome fails.
 */
package app.account.net;

import com.meltatec.sdk.bean.OMQuestionInfoListBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

/**
 * Hands on the messages of a question.
 */
public class QuestionAskListHandler extends ResponseDataCallback {
    public QuestionAskListHandler(AccountApiClient client, OMHttpResponseCallback callback) {
        super(callback, OMQuestionInfoListBean.class, false);
    }
}
