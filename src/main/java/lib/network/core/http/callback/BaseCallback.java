package lib.network.core.http.callback;

/** Receives the response body as a String. */
public abstract class BaseCallback implements ApiCallback {
}
