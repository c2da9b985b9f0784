/*
 * Converts between JSON and InetAddress for Gson. Reading turns a JSON null into null and any
 * string into an address through InetAddress.getByName. Writing emits the host address text, or
 * null for a null value.
 */
package app.core;

import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class InetAddressAdapter extends TypeAdapter {
    @Override
    public final Object b(JsonReader2 reader) throws UnknownHostException {
        // Token 9 is a JSON null.
        if (reader.peekToken() == 9) {
            reader.consumeNull();
            return null;
        } else {
            // getByName accepts either a literal address or a host name, and throws
            // UnknownHostException when it cannot resolve one.
            return InetAddress.getByName(reader.nextStringValue());
        }
    }

    @Override
    public final void c(JsonWriter2 writer, Object value) throws IOException {
        InetAddress address = (InetAddress) value;
        writer.writeString(address == null ? null : address.getHostAddress());
    }
}
