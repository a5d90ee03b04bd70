package app.json.adapters;

import android.util.JsonReader;

/**
 * Shared ValueReader that delegates to JsonParser.readThird.
 */
public final class JsonAdapterThird implements JsonParser.ValueReader {

    /**
     * Stateless and final, so one instance suffices; each call parses from whatever position the
     * passed reader holds.
     */
    public static final JsonAdapterThird INSTANCE = new JsonAdapterThird();

    public static JsonParser.ValueReader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(final JsonReader reader) {
        return JsonParser.readThird(reader);
    }
}
