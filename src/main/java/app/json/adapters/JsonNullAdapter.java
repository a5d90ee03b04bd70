/*
 * Wraps the static JsonParser.readNull call as a ValueReader object so it can be passed where a
 * reader instance is expected.
 */
package app.json.adapters;

import android.util.JsonReader;

/**
 * Shared ValueReader that delegates to JsonParser.readNull.
 */
public final class JsonNullAdapter implements JsonParser.ValueReader {

    /**
     * The class holds no state, so one instance serves every caller.
     */
    public static final JsonNullAdapter INSTANCE = new JsonNullAdapter();

    public static JsonParser.ValueReader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(final JsonReader reader) {
        return JsonParser.readNull(reader);
    }
}
