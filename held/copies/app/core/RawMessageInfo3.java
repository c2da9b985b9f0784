/*
 * Holds a message's info object, its encoded info string and its object array, and decodes an int
 * of flags from the start of the string when it is built. getCardinality maps two of those flag
 * bits to one of three values.
 */
package app.core;

public final class RawMessageInfo3 {
    public final androidx.datastore.preferences.protobuf.a_2 messageInfo;
    public final String encodedInfo;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo3(androidx.datastore.preferences.protobuf.f messageInfo2, String str, Object[] objectArr) {
        this.messageInfo = messageInfo2;
        this.encodedInfo = str;
        this.objects = objectArr;
        // Flags are packed 13 bits per char into the leading chars at or above 0xD800.
        char charAt = str.charAt(0);
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        int i = charAt & 8191;
        int i2 = 13;
        int i3 = 1;
        while (true) {
            int i4 = i3 + 1;
            char charAt2 = str.charAt(i3);
            if (charAt2 >= 55296) {
                i |= (charAt2 & 8191) << i2;
                i2 += 13;
                i3 = i4;
            } else {
                // The first char below 0xD800 ends the sequence, and its full value becomes the
                // highest bits.
                this.flags = (charAt2 << i2) | i;
                return;
            }
        }
    }

    public final int getCardinality() {
        int i = this.flags;
        // Bit 1 takes precedence over bit 4: flags 5 gives 1, flags 4 gives 3, flags 0 gives 2.
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }
}
