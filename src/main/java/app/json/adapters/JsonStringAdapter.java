/*
 * Wraps the static JsonParser.readString call as a ValueReader object so it can be passed where a
 * reader instance is expected.
 */
package app.json.adapters;

import android.util.JsonReader;

/**
 * Shared ValueReader that delegates to JsonParser.readString.
 */
public final class JsonStringAdapter implements JsonParser.ValueReader {

    public static final JsonStringAdapter INSTANCE = new JsonStringAdapter();

    public static JsonParser.ValueReader getInstance() {
        return INSTANCE;
    }

    /**
     * Passes the reader straight through, adding no checks of its own.
     */
    @Override
    public Object read(final JsonReader reader) {
        return JsonParser.readString(reader);
    }
}
