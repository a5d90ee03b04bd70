package app.account.net;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMQuestionInfoListBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;

import lib.network.core.http.callback.JsonCallback;

/**
 * Hands on the messages of a question.
 */
public class QuestionAskListHandler extends JsonCallback {
    public final OMHttpResponseCallback callback;

    public QuestionAskListHandler(AccountApiClient client, OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onData(Object data) {
        OMQuestionInfoListBean bean = (OMQuestionInfoListBean) data;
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
        return new TypeToken<OMQuestionInfoListBean>() {
        }.getType();
    }
}
