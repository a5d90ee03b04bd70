/*
 * Receives a reply as a String through BaseCallback rather than as a parsed bean, and passes
 * neither result nor error on.
 */
package app.account.net;

import lib.network.core.http.callback.BaseCallback;

public class StringResultCallback extends BaseCallback {
    public StringResultCallback(AccountApiClient client) {
    }

    @Override
    public void onData(Object data) {
        String result = (String) data;
    }

    @Override
    public void onError(int code, String message) {
    }
}
