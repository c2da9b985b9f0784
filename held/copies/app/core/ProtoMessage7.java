/*
 * Holds a message with a count, two flags, a bit field and two repeated item lists, and registers
 * one shared default instance at class load. Both lists start as the shared empty list and are
 * swapped for a mutable copy on the first write, so the setters never write into a non-modifiable
 * list. The base class calls dynamicMethod with a number to get a new instance, a builder, the
 * schema, the default instance or the parser.
 */
package app.core;

import java.util.List;

public final class ProtoMessage7 extends GeneratedMessageBase {
    private static final ProtoMessage7 DEFAULT_INSTANCE;
    private int bitField;
    private int count;
    private boolean hasFlagH;
    private boolean hasFlagI;
    /**
     * Shared empty list until setItem replaces it with a mutable copy.
     */
    private ProtoFieldList items = ProtoList.EMPTY;
    private ProtoFieldList otherItems = ProtoList.EMPTY;
    private static volatile MessageParser PARSER;

    static {
        ProtoMessage7 protoMessage7 = new ProtoMessage7();
        DEFAULT_INSTANCE = protoMessage7;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage7.class, protoMessage7);
    }

    public static ProtoMessage7 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setItem(int index, ProtoMessage2 item) {
        ProtoFieldList objects = this.items;
        // A non-modifiable list is swapped for the result of mutableCopy before set runs, so the
        // shared starting list is never written to.
        if (!((AbstractProtoList) objects).modifiable) {
            this.items = ProtoLists.mutableCopy(objects);
        }
        this.items.set(index, item);
    }

    public final void setOtherItem(int index, ProtoItem item) {
        ProtoFieldList objects = this.otherItems;
        // Same copy-before-write step as setItem, applied to the second list.
        if (!((AbstractProtoList) objects).modifiable) {
            this.otherItems = ProtoLists.mutableCopy(objects);
        }
        this.otherItems.set(index, item);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The number is shifted down by one before the switch: 1 gives byte 1, 3 the schema info,
        // 4 a new empty message, 5 a builder, 6 the default instance and 7 the parser; 2 and every
        // other value reach default.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Among its entries, the array names the element classes of the two lists,
                // ProtoMessage2 and ProtoItem, and the schema is built against the default
                // instance.
                Object[] objArr = new Object[]{"", "", "", ProtoMessage2.class, "", ProtoItem.class, "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoMessage7();
            case 4:
                return new ProtoMessage7Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read once without the lock and
                // again inside it, so racing threads create at most one LazyParser and all return
                // the same one.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage7.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                        return parser;
                    }
                } else {
                    return parser;
                }
            default:
                throw null;
        }
    }

    public final boolean hasBit() {
        // Tests only the lowest bit: bitField 1 or 3 gives true, 2 or 0 gives false.
        return (this.bitField & 1) != 0;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Returns the stored list itself; until a setter copies it, this is the shared empty list.
     */
    public final List getItemList() {
        return this.items;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final ProtoMessage2 getItem(int index) {
        return (ProtoMessage2)this.items.get(index);
    }

    /**
     * Also the live list, not a copy.
     */
    public final ProtoFieldList getOtherItemList() {
        return this.otherItems;
    }

    public final int getOtherItemCount() {
        return this.otherItems.size();
    }

    public final ProtoItem getOtherItem(int index) {
        return (ProtoItem)this.otherItems.get(index);
    }

}
