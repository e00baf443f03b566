package json;

import java.io.IOException;

/** Writes one value through the JSON writer. */
public interface ObjectEncoder {
    void encode(Object value, JsonObjectWriter writer) throws IOException;
}
