package app.account.net;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMOpenPayBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;

import lib.network.core.http.callback.JsonCallback;

/**
 * Hands on the list of pay types.
 */
public class PayTypeListCallback extends JsonCallback {
    public final OMHttpResponseCallback callback;

    public PayTypeListCallback(AccountApiClient client, OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onData(Object data) {
        OMOpenPayBean bean = (OMOpenPayBean) data;
        if (bean == null) {
            callback.onFail(0, "数据解析异常");
        } else if (bean.getCode() == 1 && bean.getData() != null) {
            callback.onSuccess(bean.getData());
        } else {
            callback.onFail(bean.getCode(), bean.getMessage());
        }
    }

    @Override
    public void onError(int code, String message) {
        callback.onFail(code, message);
    }

    @Override
    public Type getType() {
        return new TypeToken<OMOpenPayBean>() {
        }.getType();
    }
}
