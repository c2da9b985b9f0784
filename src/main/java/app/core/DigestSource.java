/*
 * Reports a size and feeds the range given by offset and length into each of several
 * MessageDigests.
 */
package app.core;

import java.io.IOException;
import java.security.MessageDigest;

public interface DigestSource {
    long getSize();

    void updateDigests(MessageDigest[] digestArr, long offset, int length) throws IOException;
}
