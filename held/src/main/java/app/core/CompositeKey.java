/*
 * Combines an integer id with another Digestible into one key: it digests as the delegate's bytes
 * followed by the id, and equals and hashCode both use the id and the delegate.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class CompositeKey implements Digestible {
    public final int id;
    public final Digestible delegate;

    public CompositeKey(int id, Digestible delegate) {
        this.id = id;
        this.delegate = delegate;
    }

    @Override
    public final void updateDigest(MessageDigest digest) {
        delegate.updateDigest(digest);
        // ByteBuffer writes big-endian, so id 1 appends the bytes 00 00 00 01.
        digest.update(ByteBuffer.allocate(4).putInt(id).array());
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof CompositeKey) {
            CompositeKey other = (CompositeKey) o;
            return id == other.id && delegate.equals(other.delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ListUtils.hash(id, delegate);
    }
}
