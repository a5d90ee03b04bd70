package lib.network.core.http.callback;

/** The result of one HTTP request, delivered on the main thread. */
public interface ApiCallback {
    void onData(Object data);

    void onError(int code, String message);
}
