/*
 * A type adapter that converts java.net.URI to and from its JSON string form.
 */
package app.core;

import com.google.gson.JsonIOException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import com.google.gson.TypeAdapter;

public class UriTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(final JsonReader2 jsonReader2) {
        // 9: the next token is a JSON null
        if (jsonReader2.peek() == 9) {
            jsonReader2.nextNull();
            return null;
        }
        try {
            final String text = jsonReader2.nextString();
            URI uri;
            // Besides a JSON null token, the literal string "null" also reads as a null URI.
            if (text.equals("null")) {
                uri = null;
            }
            else {
                uri = new URI(text);
            }
            return uri;
        }
        catch (URISyntaxException ex) {
            // A malformed string surfaces as JsonIOException wrapping the URISyntaxException.
            throw new JsonIOException(ex);
        }
    }

    @Override
    public final void write(final JsonWriter2 jsonWriter2, final Object o) throws IOException {
        URI uri = (URI)o;
        // toASCIIString escapes non-ASCII characters. A null URI is written as a JSON null.
        jsonWriter2.value(uri == null ? null : uri.toASCIIString());
    }
}
