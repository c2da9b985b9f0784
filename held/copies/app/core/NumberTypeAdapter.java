/*
 * Reads and writes Number values through the JSON reader and writer, and passes nulls through in
 * both directions.
 */
package app.core;

import java.io.IOException;

public class NumberTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader2 jsonReader) {
        // When peekToken reports 9, skipNull consumes that token and null is returned instead of a
        // number.
        if (jsonReader.peekToken() == 9) {
            jsonReader.skipNull();
            return null;
        }
        return jsonReader.nextNumber();
    }

    @Override
    public final void write(JsonWriter2 jsonWriter, Object obj) throws IOException {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.writeNull();
        } else {
            // Writes the number's toString text, such as 1.5 or 42.
            jsonWriter.writeNumber(number.toString());
        }
    }
}
