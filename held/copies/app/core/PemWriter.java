/*
 * Writes a TaggedData object as PEM text. Output is a BEGIN line with the object's name, optional
 * "name: value" header lines followed by one blank line, the data Base64-encoded and wrapped into
 * lines, then a matching END line. Everything goes through BufferedWriter, so the caller must
 * flush or close before the wrapped writer sees it.
 */
package app.core;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

import org.bouncycastle.util.encoders.EncoderException;

public class PemWriter extends BufferedWriter{
    /**
     * Reusable line buffer. Its length of 64 sets how many Base64 characters go on each body line.
     */
    public final char[] buf = new char[64];
    public PemWriter(Writer out) {
        super(out);
        System.getProperty("line.separator");
    }

    public final void writePemObject(TaggedData taggedData) throws IOException {
        String string = taggedData.name;
        write("-----BEGIN " + string + "-----");
        newLine();
        List list = taggedData.items;
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                HeaderEntry header = (HeaderEntry) it.next();
                write(header.name);
                write(": ");
                write(header.value);
                newLine();
            }
            newLine();
        }
        byte[] data = taggedData.data;
        Base64Engine encoder = Base64Util.encoder;
        // Expected Base64 size: every 3 input bytes become 4 characters, rounded up, so 10 bytes
        // give (12 / 3) * 4 = 16.
        int length = ((data.length + 2) / 3) * 4;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(length);
        try {
            Base64Util.encoder.encode(data, 0, data.length, byteArrayOutputStream);
        } catch (Exception e) {
            throw new EncoderException("exception encoding base64 string: " + e.getMessage(), e);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int i = 0;
        while (true) {
            int length2 = byteArray.length;
            char[] cArr = this.buf;
            if (i < length2) {
                int i2 = 0;
                while (true) {
                    if (i2 == cArr.length) {
                        break;
                    }
                    int i3 = i + i2;
                    if (i3 >= byteArray.length) {
                        break;
                    }
                    cArr[i2] = (char) byteArray[i3];
                    i2++;
                }
                write(cArr, 0, i2);
                newLine();
                // Stepping by the full buffer length ends the loop. For example, 100 encoded
                // characters print as 64 then 36, and i reaches 128, past the end.
                i += cArr.length;
            } else {
                write("-----END " + string + "-----");
                newLine();
                return;
            }
        }
    }
}
