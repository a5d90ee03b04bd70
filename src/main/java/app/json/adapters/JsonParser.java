package app.json.adapters;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads one JSON value from a JsonReader: one reader per kind of value the reader gives (string,
 * boolean, int, long, double, null) and one for any value, objects and arrays included. A value
 * of another kind, or broken JSON, throws IllegalStateException.
 */
public final class JsonParser {

    public interface ValueReader {
        Object read(JsonReader reader);
    }

    private interface Step {
        Object read(JsonReader reader) throws IOException;
    }

    private static Object read(JsonReader reader, Step step) {
        try {
            return step.read(reader);
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object readString(JsonReader reader) {
        return read(reader, JsonReader::nextString);
    }

    public static Object readBoolean(JsonReader reader) {
        return read(reader, JsonReader::nextBoolean);
    }

    public static Object readInt(JsonReader reader) {
        return read(reader, JsonReader::nextInt);
    }

    public static Object readLong(JsonReader reader) {
        return read(reader, JsonReader::nextLong);
    }

    public static Object readDouble(JsonReader reader) {
        return read(reader, JsonReader::nextDouble);
    }

    public static Object readNull(JsonReader reader) {
        return read(reader, r -> {
            r.nextNull();
            return null;
        });
    }

    /** Any value: an object as a Map, an array as a List, a number as a Double. */
    public static Object readValue(JsonReader reader) {
        return read(reader, JsonParser::readAny);
    }

    private static Object readAny(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case BEGIN_OBJECT:
                Map<String, Object> object = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    object.put(reader.nextName(), readAny(reader));
                }
                reader.endObject();
                return object;
            case BEGIN_ARRAY:
                List<Object> array = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.add(readAny(reader));
                }
                reader.endArray();
                return array;
            case STRING:
                return reader.nextString();
            case NUMBER:
                return reader.nextDouble();
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                throw new IllegalStateException("unexpected " + token);
        }
    }
}
