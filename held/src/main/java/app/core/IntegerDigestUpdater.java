/*
 * Feeds a key prefix and then a boxed Integer into a MessageDigest, writing the integer as four
 * bytes through one reusable ByteBuffer.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntegerDigestUpdater implements DigestUpdater, Reusable {

    public final ByteBuffer buffer;

    public IntegerDigestUpdater() {
        this.buffer = ByteBuffer.allocate(4);
    }

    public IntegerDigestUpdater(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
        Integer num = (Integer) obj;
        if (num == null) {
            // A null value adds nothing to the digest, not even the key bytes.
            return;
        }
        messageDigest.update(bArr);
        // The buffer is shared across calls, so writes are serialized on it. Its position is reset
        // so putInt always fills bytes 0-3; for example, 258 in the default big-endian order of
        // allocate gives 00 00 01 02.
        synchronized (this.buffer) {
            ((Buffer) this.buffer).position(0);
            messageDigest.update(this.buffer.putInt(num).array());
        }
    }

    @Override
    public void cleanup() {}

    @Override
    public Object getBuffer() {
        ByteBuffer current = this.buffer;
        ((Buffer) current).position(0);
        return current;
    }
    
}
