/*
 * Wraps the static JsonParser.readLong call as a ValueReader object so it can be passed where a
 * reader instance is expected.
 */
package app.json.adapters;

import android.util.JsonReader;

/**
 * Shared ValueReader that delegates to JsonParser.readLong.
 */
public final class JsonLongAdapter implements JsonParser.ValueReader {

    public static final JsonLongAdapter INSTANCE = new JsonLongAdapter();

    /**
     * INSTANCE is final, so every call hands back the same shared object.
     */
    public static JsonParser.ValueReader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(final JsonReader reader) {
        return JsonParser.readLong(reader);
    }
}
