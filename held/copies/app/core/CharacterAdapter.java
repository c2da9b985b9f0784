package app.core;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import com.google.gson.TypeAdapter;

/**
 * Adapter for java.lang.Character. Writes a character as a JSON string holding a
 * single character, and reads a character back from a string of length 1.
 */
public class CharacterAdapter extends TypeAdapter {

    // Reads a character: parses the JSON token as a string and asserts that it has a
    // length of exactly 1 before returning the character at index 0. Returns null for
    // a JSON null.
    @Override
    public final Object read(JsonReader2 reader) {
        if (reader.peek() == 9) {
            // The null token is consumed before returning, so the reader moves past it.
            reader.nextNull();
            return null;
        }

        String text = reader.nextString();
        // Length counts UTF-16 units. An empty string is rejected, and so is a character outside
        // the Basic Multilingual Plane, which is a two-unit surrogate pair.
        if (text.length() != 1) {
            StringBuilder builder = new StringBuilder();
            builder.append("Expecting character, got: ");
            builder.append(text);
            builder.append("; at ");
            builder.append(reader.getPath(true));
            throw new JsonSyntaxException(builder.toString());
        } else {
            return text.charAt(0);
        }
    }

    // Writes a character as its string representation, or null for a null value.
    @Override
    public final void write(JsonWriter2 writer, Object value) throws IOException {
        Character c = (Character) value;
        String v;
        if (c == null) {
            v = null;
        } else {
            v = String.valueOf(c);
        }

        writer.value(v);
    }
}
