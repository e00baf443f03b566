/*
 * Turns values into JSON through android.util.JsonWriter. write picks a path by type and recurses
 * for collections and maps. add writes a field name and then calls write, so encoders build
 * objects by calling add on this writer. Built-in types are checked first, then object encoders,
 * then value encoders, then the fallback. Call finish to flush once the top value is written.
 */
package json;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/** Writes values as JSON: plain values, lists and maps directly, other objects by their encoders. */
public final class JsonObjectWriter {
    public final JsonWriter jsonWriter;
    private final Map<Class<?>, ObjectEncoder> objectEncoders;
    private final Map<Class<?>, ObjectEncoder> valueEncoders;
    private final ObjectEncoder fallbackEncoder;
    private final boolean ignoreNulls;

    public JsonObjectWriter(Writer writer, Map<Class<?>, ObjectEncoder> objectEncoders,
            Map<Class<?>, ObjectEncoder> valueEncoders, ObjectEncoder fallbackEncoder, boolean ignoreNulls) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    public JsonObjectWriter write(Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            jsonWriter.value((Boolean) value);
        } else if (value instanceof String) {
            jsonWriter.value((String) value);
        } else if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object item : (Collection<?>) value) {
                write(item);
            }
            jsonWriter.endArray();
        } else if (value instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Map keys become field names through String.valueOf, so a null key becomes "null"
                // and an Integer 3 becomes "3".
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            jsonWriter.endObject();
        } else if (objectEncoders.containsKey(value.getClass())) {
            // Object encoders only write fields; the braces around them come from here.
            jsonWriter.beginObject();
            objectEncoders.get(value.getClass()).encode(value, this);
            jsonWriter.endObject();
        } else if (valueEncoders.containsKey(value.getClass())) {
            valueEncoders.get(value.getClass()).encode(value, this);
        } else {
            fallbackEncoder.encode(value, this);
        }
        return this;
    }

    /** Writes one named field of the object being written; a null is left out when nulls are ignored. */
    public JsonObjectWriter add(String name, Object value) throws IOException {
        // With ignoreNulls true, add("a", null) writes nothing; with it false, it writes "a":
        // null.
        if (value != null || !ignoreNulls) {
            jsonWriter.name(name);
            write(value);
        }
        return this;
    }

    public void finish() throws IOException {
        jsonWriter.flush();
    }
}
