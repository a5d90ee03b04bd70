/*
 * Parses the reply as OMOpenPayBean and, on code 1 with data present, hands on only its data
 * field.
 */
package app.account.net;

import com.meltatec.sdk.bean.OMOpenPayBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

/**
 * Hands on the list of pay types.
 */
public class PayTypeListCallback extends ResponseDataCallback {
    public PayTypeListCallback(AccountApiClient client, OMHttpResponseCallback callback) {
        super(callback, OMOpenPayBean.class, false);
    }
}
