/*
 * Wraps the static JsonParser.readInt call as a ValueReader object so it can be passed where a
 * reader instance is expected.
 */
package app.json.adapters;

import android.util.JsonReader;

/**
 * Shared ValueReader that delegates to JsonParser.readInt.
 */
public final class JsonIntAdapter implements JsonParser.ValueReader {

    public static final JsonIntAdapter INSTANCE = new JsonIntAdapter();

    public static JsonParser.ValueReader getInstance() {
        return INSTANCE;
    }

    /**
     * Passes the reader straight through, adding no checks of its own.
     */
    @Override
    public Object read(final JsonReader reader) {
        return JsonParser.readInt(reader);
    }
}
