package app.json.adapters;

import android.util.JsonReader;

/**
 * Shared ValueReader that delegates to JsonParser.readSecond.
 */
public final class JsonAdapterSecond implements JsonParser.ValueReader {

    /**
     * No fields, so this single instance is shared; getInstance and INSTANCE always yield the same
     * object.
     */
    public static final JsonAdapterSecond INSTANCE = new JsonAdapterSecond();

    public static JsonParser.ValueReader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(final JsonReader reader) {
        return JsonParser.readSecond(reader);
    }
}
