/*
 * Converts StringBuffer values to and from JSON strings: read turns a JSON null into null and
 * otherwise wraps the string it reads, and write emits the buffer's text or null.
 */
package app.core;

import java.io.IOException;

public class StringBufferAdapter extends ValueAdapter {

    @Override
    public final Object read(JsonReader2 in) {
        // token 9 marks a JSON null
        if (in.peekToken() == 9) {
            in.skipNull();
            return null;
        }
        return new StringBuffer(in.readString());
    }

    @Override
    public final void write(JsonWriter2 out, Object value) throws IOException {
        StringBuffer buffer = (StringBuffer) value;
        out.writeString(buffer == null ? null : buffer.toString());
    }
}
