package app.json.adapters;

import android.util.JsonReader;

/**
 * Shared ValueReader that delegates to JsonParser.readFirst.
 */
public final class JsonAdapterFirst implements JsonParser.ValueReader {

    /**
     * No fields, so one shared instance serves every caller; all reader state arrives through the
     * per-call JsonReader.
     */
    public static final JsonAdapterFirst INSTANCE = new JsonAdapterFirst();

    public static JsonParser.ValueReader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(final JsonReader reader) {
        return JsonParser.readFirst(reader);
    }
}
