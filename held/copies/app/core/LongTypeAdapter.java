/*
 * Gson adapter that reads and writes a number as a JSON long, mapping JSON null to Java null in
 * both directions.
 */
package app.core;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import com.google.gson.TypeAdapter;

public class LongTypeAdapter extends TypeAdapter {
    @Override
    public final void write(JsonWriter2 out, Object object) throws IOException {
        Number value = (Number) object;
        if (value == null) {
            out.nullValue();
        } else {
            // A Double or Float value loses its fraction through longValue.
            out.value(value.longValue());
        }
    }

    @Override
    public final Object read(JsonReader2 in) {
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        try {
            return Long.valueOf(in.nextLong());
        } catch (NumberFormatException exception) {
            // Text that nextLong cannot parse surfaces as a JsonSyntaxException.
            throw new JsonSyntaxException(exception);
        }
    }
}
