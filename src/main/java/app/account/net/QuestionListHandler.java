/*
 * Parses the reply as OMMyQuestionListBean and passes only its data field on, failing when code is
 * not 1 or data is missing.
 */
package app.account.net;

import com.meltatec.sdk.bean.OMMyQuestionListBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

/**
 * Hands on the user's questions.
 */
public class QuestionListHandler extends ResponseDataCallback {
    public QuestionListHandler(AccountApiClient client, OMHttpResponseCallback callback) {
        super(callback, OMMyQuestionListBean.class, false);
    }
}
