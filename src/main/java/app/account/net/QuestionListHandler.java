package app.account.net;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMMyQuestionListBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;

import lib.network.core.http.callback.JsonCallback;

/**
 * Hands on the user's questions.
 */
public class QuestionListHandler extends JsonCallback {
    public final OMHttpResponseCallback callback;

    public QuestionListHandler(AccountApiClient client, OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onData(Object data) {
        OMMyQuestionListBean bean = (OMMyQuestionListBean) data;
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
        return new TypeToken<OMMyQuestionListBean>() {
        }.getType();
    }
}
