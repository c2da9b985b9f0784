/*
 * Reads and writes JSON numbers as doubles, carrying null both ways. read consumes a null when
 * peek returns 9, and write emits a null value for a null Number.
 */
package app.core;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader2 reader) {
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        return reader.nextDouble();
    }

    @Override
    public final void write(JsonWriter2 writer, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            writer.nullValue();
        } else {
            writer.value(number.doubleValue());
        }
    }
}
