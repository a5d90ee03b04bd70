/*
 * Turns a reply parsed as OMAddictionTimeBean into a success carrying that bean, or a failure with
 * code 0 when parsing gave nothing. Transport errors pass their code and message straight through.
 */
package app.account.net;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMAddictionTimeBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;

import lib.network.core.http.callback.JsonCallback;

/**
 * Hands on the anti-addiction reply whatever its code, since every code means something there.
 */
public class ApiResponseCallback extends JsonCallback {
    public final OMHttpResponseCallback callback;

    public ApiResponseCallback(AccountApiClient client, OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onData(Object data) {
        // A null result means the reply could not be parsed, so code 0 and a fixed message stand
        // in for a server code.
        if (data == null) {
            callback.onFail(0, "数据解析异常");
        } else {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onError(int code, String message) {
        callback.onFail(code, message);
    }

    @Override
    public Type getType() {
        return new TypeToken<OMAddictionTimeBean>() {
        }.getType();
    }
}
