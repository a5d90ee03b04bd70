/*
 * Wraps the static JsonParser.readDouble call as a ValueReader object so it can be passed where a
 * reader instance is expected.
 */
package app.json.adapters;

import android.util.JsonReader;

/**
 * Shared ValueReader that delegates to JsonParser.readDouble.
 */
public final class JsonDoubleAdapter implements JsonParser.ValueReader {

    public static final JsonDoubleAdapter INSTANCE = new JsonDoubleAdapter();

    /**
     * INSTANCE is final, so every call hands back the same shared object.
     */
    public static JsonParser.ValueReader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(final JsonReader reader) {
        return JsonParser.readDouble(reader);
    }
}
