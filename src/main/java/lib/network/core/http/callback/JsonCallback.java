package lib.network.core.http.callback;

import java.lang.reflect.Type;

/** Receives the response body parsed with Gson into getType(), or null when it does not parse. */
public abstract class JsonCallback extends BaseCallback {
    public abstract Type getType();
}
