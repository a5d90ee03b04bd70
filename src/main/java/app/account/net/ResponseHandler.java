package app.account.net;

import com.meltatec.sdk.bean.MSubmitQuestionBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

/**
 * Hands on the whole reply to a submitted question when its code is 1.
 */
public class ResponseHandler extends ResponseDataCallback {
    public ResponseHandler(AccountApiClient client, OMHttpResponseCallback callback) {
        super(callback, MSubmitQuestionBean.class, true);
    }
}
