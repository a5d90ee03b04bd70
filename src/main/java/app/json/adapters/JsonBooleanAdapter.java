/*
 * Wraps the static JsonParser.readBoolean call as a ValueReader object so it can be passed where a
 * reader instance is expected.
 */
package app.json.adapters;

import android.util.JsonReader;

/**
 * Shared ValueReader that delegates to JsonParser.readBoolean.
 */
public final class JsonBooleanAdapter implements JsonParser.ValueReader {

    /**
     * The class holds no state, so one instance serves every caller.
     */
    public static final JsonBooleanAdapter INSTANCE = new JsonBooleanAdapter();

    public static JsonParser.ValueReader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(final JsonReader reader) {
        return JsonParser.readBoolean(reader);
    }
}
