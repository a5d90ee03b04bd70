package app.json.adapters;

import android.util.JsonReader;

/**
 * Shared ValueReader that delegates to JsonParser.readSixth.
 */
public final class JsonAdapterSixth implements JsonParser.ValueReader {

    /**
     * No fields, so one instance is shared by all callers; the passed reader carries every bit of
     * parse state.
     */
    public static final JsonAdapterSixth INSTANCE = new JsonAdapterSixth();

    public static JsonParser.ValueReader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(final JsonReader reader) {
        return JsonParser.readSixth(reader);
    }
}
