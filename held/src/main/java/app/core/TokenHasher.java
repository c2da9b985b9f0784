package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class TokenHasher extends HasherBase {
    public MessageDigest digest;

    // Packs the hashes of the space-separated tokens into bytes and returns at most the first 4 bytes of their digest.
    public final byte[] hashTokens(String str) {
        byte[] hashedString = null;
        // Splits on single spaces, so consecutive spaces produce empty tokens, each of which is
        // hashed.
        String[] byteValues = str.split(" ");
        // The packed size depends on the token count. One token gives 4 bytes, two to four tokens
        // give 2 bytes each (three tokens give 6), and five or more give 1 byte each.
        if (byteValues.length == 1) {
            int hash = CastUtils.murmur3Hash(byteValues[0]);
            final ByteBuffer bb = ByteBuffer.allocate(4);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            bb.putInt(hash);
            hashedString = bb.array();
        } else if (byteValues.length < 5) {
            hashedString = new byte[byteValues.length + byteValues.length];
            for (int i = 0; i < byteValues.length; ++i) {
                int hash = CastUtils.murmur3Hash(byteValues[i]);
                // Folds 32 bits to 16 by XORing the high half into the low half. The low byte is
                // stored first.
                short h16 = (short) ((hash ^ (hash >> 16)));
                byte h16_high = (byte) (h16 >> 8);
                byte h16_low = (byte) h16;
                byte bb2[] = new byte[]{h16_low, h16_high};
                hashedString[i + i] = bb2[0];
                hashedString[i + i + 1] = bb2[1];
            }
        } else {
            hashedString = new byte[byteValues.length];
            for (int i = 0; i < byteValues.length; ++i) {
                int hash = CastUtils.murmur3Hash(byteValues[i]);
                int b0 = (hash & 0xFF);
                int b1 = ((hash >> 8) & 0xFF);
                int b2 = ((hash >> 16) & 0xFF);
                int b3 = ((hash >> 24) & 0xFF);
                // Each token is reduced to one byte by XORing all four bytes of its hash.
                hashedString[i] = (byte) ((b1 ^ b0 ^ b2 ^ b3));
            }
        }
        // A new digest is created on every call and replaces the field. Creating it, reset, update
        // and digest run under the shared lock. The result is cut to the first 4 bytes; with no
        // digest, an empty array is returned.
        synchronized (lock) {
            digest = createDigest();
            if (digest != null) {
                digest.reset();
                digest.update(hashedString);
                byte[] digestBytes = digest.digest();
                int length = (digestBytes.length > 4 ? 4 : digestBytes.length);
                hashedString = new byte[length];
                for (int i = 0; i < hashedString.length; ++i) {
                    hashedString[i] = digestBytes[i];
                }
            } else {
                hashedString = new byte[0];
            }
        }
        return hashedString;
    }

    public TokenHasher(int encoding) {
        super(encoding);
    }
}
