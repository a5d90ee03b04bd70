package app.account.net;

import com.meltatec.sdk.bean.OMResponseBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;

import lib.network.core.http.callback.JsonCallback;

/**
 * Parses a reply {code, message, data} into the given bean type. On code 1 it hands on the data
 * (which must be there), or with whole the reply itself; otherwise the code and message fail.
 */
public class ResponseDataCallback extends JsonCallback {
    public final OMHttpResponseCallback callback;
    public final Type type;
    public final boolean whole;

    public ResponseDataCallback(OMHttpResponseCallback callback, Type type, boolean whole) {
        this.callback = callback;
        this.type = type;
        this.whole = whole;
    }

    @Override
    public void onData(Object data) {
        OMResponseBean<?> bean = (OMResponseBean<?>) data;
        if (bean == null) {
            callback.onFail(0, "数据解析异常");
        } else if (bean.getCode() == 1 && (whole || bean.getData() != null)) {
            callback.onSuccess(whole ? bean : bean.getData());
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
        return type;
    }
}
