/*
 * Wraps another adapter so that JSON null is handled here and every other value goes to the
 * wrapped delegate. Reading a null token consumes it and returns null, and writing a null value
 * emits a JSON null.
 */
package app.core;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import com.google.gson.TypeAdapter;

public final class NullSafeTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public NullSafeTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader2 reader) throws MalformedJsonException, MalformedURLException, UnknownHostException {
        // 9 marks a JSON null token
        if (reader.peek() == 9) {
            // The null token has to be consumed so that the reader moves past it before null is
            // returned.
            reader.nextNull();
            return null;
        } else {
            return this.delegate.read(reader);
        }
    }

    @Override
    public final void write(JsonWriter2 writer, Object value) throws IOException {
        // The delegate never receives null, so it does not need its own null handling.
        if (value == null) {
            writer.nullValue();
        } else {
            this.delegate.write(writer, value);
        }
    }

    @Override
    public final String toString() {
        return "NullSafeTypeAdapter[" + this.delegate + "]";
    }
}
