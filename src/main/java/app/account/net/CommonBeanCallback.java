/*
 * Turns a parsed common reply into a call on the caller's callback. A null result fails with code
 * 0 and a fixed parse-error message, and any code other than 1 fails with the server's code and
 * message. Code 1 passes the whole bean to onSuccess without checking its data, and transport
 * errors pass straight through.
 */
package app.account.net;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMCommonBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;

import lib.network.core.http.callback.JsonCallback;

public class CommonBeanCallback extends JsonCallback {
    public final OMHttpResponseCallback callback;

    public CommonBeanCallback(AccountApiClient client, OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onData(Object data) {
        OMCommonBean bean = (OMCommonBean) data;
        if (bean == null) {
            callback.onFail(0, "数据解析异常");
        } else if (bean.getCode() != 1) {
            callback.onFail(bean.getCode(), bean.getMessage());
        } else {
            callback.onSuccess(bean);
        }
    }

    @Override
    public void onError(int code, String message) {
        callback.onFail(code, message);
    }

    @Override
    public Type getType() {
        return new TypeToken<OMCommonBean>() {
        }.getType();
    }
}
