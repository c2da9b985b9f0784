/*
 * Holds a default message instance, an encoded info string and an object table. The constructor
 * decodes a flags value from the string's leading chars, and isMessageSetWireFormat and getSyntax
 * both answer from those flags.
 */
package app.core;

public final class RawMessageInfo2 implements MessageInfo2 {
    public final int flags;
    public final ProtoMessage defaultInstance;
    public final String encodedInfo;
    public final Object[] objects;

    public RawMessageInfo2(ProtoMessage defaultInstance, String encodedInfo, Object[] objects) {
        int flags = 0;
        this.defaultInstance = defaultInstance;
        this.encodedInfo = encodedInfo;
        this.objects = objects;
        // The flags are stored in the leading chars, 13 bits per char while the char is >= 0xD800.
        char first = encodedInfo.charAt(0);
        // An empty encodedInfo makes the charAt call above throw StringIndexOutOfBoundsException.
        if (first < '\ud800') {
            flags = first;
        } else {
            int result = first & 0x1fff;
            int shift = 13;
            for (int i = 1; ; ++i) {
                char next = encodedInfo.charAt(i);
                if (next < '\ud800') {
                    // Example: chars 0xD801 then 0x0002 give result 1, then 1 | (2 << 13) = 16385.
                    flags = result | (next << shift);
                    break;
                }
                result |= (next & 0x1fff) << shift;
                shift += 13;
            }
        }
        this.flags = flags;
    }

    @Override
    public final boolean isMessageSetWireFormat() {
        // Bit 2 marks the message-set wire format.
        return (flags & 2) == 2;
    }

    @Override
    public final ProtoMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final int getSyntax() {
        // Bit 1 takes precedence over bit 4: flags 5 returns 1, flags 4 returns 3 and flags 0
        // returns 2.
        if ((flags & 1) != 0) {
            return 1;
        }
        return (flags & 4) == 4 ? 3 : 2;
    }
}
