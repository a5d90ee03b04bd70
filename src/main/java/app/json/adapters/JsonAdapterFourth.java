package app.json.adapters;

import android.util.JsonReader;

/**
 * Shared ValueReader that delegates to JsonParser.readFourth.
 */
public final class JsonAdapterFourth implements JsonParser.ValueReader {

    /**
     * No fields, so one shared instance is enough; getInstance only returns it and never allocates
     * a new one.
     */
    public static final JsonAdapterFourth INSTANCE = new JsonAdapterFourth();

    public static JsonParser.ValueReader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(final JsonReader reader) {
        return JsonParser.readFourth(reader);
    }
}
