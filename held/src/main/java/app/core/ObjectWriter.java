/*
 * Encoder stream that writes an object by converting it to its primitive form and then to DER
 * form, which encodes itself into this stream; a null object is rejected with an IOException.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public class ObjectWriter extends EncoderStream {
    public ObjectWriter(OutputStream out) {
        super(out);
    }

    @Override
    public final void writeObject(Encodable obj) throws IOException {
        if (obj == null) {
            throw new IOException("null object detected");
        }
        obj.toPrimitive().toDerForm().encodeTo(this);
    }
}
