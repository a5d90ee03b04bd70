package app.account.net;

import com.meltatec.sdk.bean.OMFaqListBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

/**
 * Hands on the FAQ pages of a category.
 */
public class FaqListHandler extends ResponseDataCallback {
    public FaqListHandler(AccountApiClient client, OMHttpResponseCallback callback) {
        super(callback, OMFaqListBean.class, false);
    }
}
