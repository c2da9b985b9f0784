/*
 * Holds a message's schema record, its encoded info string and its object table, and decodes a
 * leading integer from the string into flags.
 */
package app.core;

public final class MessageSchema
{
    public final BaseRecord schema;
    public final String encodedInfo;
    public final Object[] objects;
    public final int flags;

    public MessageSchema(final BaseRecord schema, final String encodedInfo, final Object[] objects) {
        this.schema = schema;
        this.encodedInfo = encodedInfo;
        this.objects = objects;
        final char firstChar = encodedInfo.charAt(0);
        // A char below 0xD800 is the whole value. Otherwise each char adds its low 13 bits, lowest
        // bits first, until a char below 0xD800 ends the value; for example, 0xE001 followed by
        // 0x0002 gives 1 | 2<<13 = 16385.
        if (firstChar < '\ud800') {
            this.flags = firstChar;
            return;
        }
        // The value continues over following chars, 13 bits per char.
        int flags = firstChar & 0x1FFF;
        int shift = 13;
        int i = 1;
        char nextChar;
        while (true) {
            final int nextIndex = i + 1;
            nextChar = encodedInfo.charAt(i);
            if (nextChar < '\ud800') {
                break;
            }
            flags |= (nextChar & 0x1FFF) << shift;
            shift += 13;
            i = nextIndex;
        }
        this.flags = (flags | nextChar << shift);
    }
}
