package app.json.adapters;

import android.util.JsonReader;

/**
 * Shared ValueReader that delegates to JsonParser.readFifth.
 */
public final class JsonAdapterFifth implements JsonParser.ValueReader {

    /**
     * Single shared instance; holding no state, it can be reused for every value without resetting
     * anything between calls.
     */
    public static final JsonAdapterFifth INSTANCE = new JsonAdapterFifth();

    public static JsonParser.ValueReader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(final JsonReader reader) {
        return JsonParser.readFifth(reader);
    }
}
