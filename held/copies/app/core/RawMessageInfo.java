/*
 * Holds a message layout, an encoded info string and its object table, and decodes an integer of
 * flags from the start of the string when constructed. getSyntax reads two of those flag bits. An
 * empty info string fails at construction with StringIndexOutOfBoundsException.
 */
package app.core;

public final class RawMessageInfo {
    public final ProtoMessage layout;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(ProtoMessage layout, String info, Object[] objects) {
        this.layout = layout;
        this.info = info;
        this.objects = objects;

        // The flags are stored as 13-bit chunks; a char below 0xD800 ends the value.
        int position = 0;
        int value = info.charAt(position++);
        if (value < 0xD800) {
            flags = value;
        } else {
            // For example, the chars 0xE001 then 0x0005 give 0xE001 & 0x1FFF = 1, then 1 | (5 <<
            // 13) = 40961.
            int result = value & 0x1FFF;
            int offset = 13;
            while ((value = info.charAt(position++)) >= 0xD800) {
                result |= (value & 0x1FFF) << offset;
                offset += 13;
            }
            flags = result | (value << offset);
        }
    }

    /**
     * Bit 0 wins over bit 2. Flags 5 give 1, flags 4 give 3 and flags 0 give 2.
     */
    public final int getSyntax() {
        int f = flags;
        if ((f & 1) != 0) {
            return 1;
        }
        return (f & 4) == 4 ? 3 : 2;
    }
}
