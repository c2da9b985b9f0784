/*
 * Keeps a schema, an info string and an object array, and decodes an int of flags from the start
 * of the string.
 */
package app.core;

public final class ObjectInfo {

    public final ProtoSchema2 schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public ObjectInfo(ProtoSchema2 schema, String info, Object[] objects) {
        this.schema = schema;
        this.info = info;
        this.objects = objects;
        // A char below 55296 ends the number, and a larger char adds its low 13 bits and
        // continues. For example, chars 57349 then 3 give 5 | (3 << 13) = 24581.
        char charAt = info.charAt(0);
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        int i = charAt & 8191;
        int i2 = 13;
        int i3 = 1;
        while (true) {
            int i4 = i3 + 1;
            char charAt2 = info.charAt(i3);
            if (charAt2 < 55296) {
                this.flags = (charAt2 << i2) | i;
                return;
            }
            i |= (charAt2 & 8191) << i2;
            i2 += 13;
            i3 = i4;
        }
    }

    public final int getFieldType() {
        int i = this.flags;
        // Bit 1 takes priority over bit 4: flags 5 give 1, flags 4 give 3, and flags 0 give 2.
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }

}
