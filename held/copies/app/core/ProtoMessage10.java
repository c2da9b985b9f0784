/*
 * A message with one repeated item list. The static block creates a shared default instance and
 * registers it, and that instance serves newBuilder and the dynamicMethod lookups. addAll appends
 * values to a message's list. It first swaps an unmodifiable list for a modifiable copy, then
 * pre-sizes the list, and undoes its own additions if it meets a null element.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProtoMessage10 extends MessageBase {
    private static final ProtoMessage10 DEFAULT_INSTANCE;
    private ProtoItemList items;

    public static ProtoMessage10Builder newBuilder() {
        return (ProtoMessage10Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addAll(ProtoMessage10 message, ArrayList values) {
        ProtoItemList current = message.items;
        // Make sure the list can be modified before adding.
        if (!((AbstractItemList) current).modifiable) {
            // The copy is given twice the current size as capacity, so 5 items give capacity 10
            // and an empty list gives 0.
            int size = current.size();
            message.items = current.copyWithCapacity(size + size);
        }

        // message.items is read again because the step above may have replaced it.
        List target = message.items;
        int added = values.size();
        if (target instanceof ArrayList) {
            ((ArrayList) target).ensureCapacity(target.size() + added);
        } else if (target instanceof ArrayItemList) {
            ArrayItemList arrayList = (ArrayItemList) target;
            // The backing array is enlarged only when the current count plus the new values won't
            // fit. It is grown repeatedly through MiscHelpers.grow until it covers that need.
            int needed = arrayList.count + added;
            int capacity = arrayList.elements.length;
            if (needed > capacity) {
                if (capacity != 0) {
                    while (capacity < needed) {
                        capacity = MiscHelpers.grow(capacity, 3, 2, 1, 10);
                    }

                    arrayList.elements = Arrays.copyOf(arrayList.elements, capacity);
                } else {
                    // An empty backing array jumps straight to the larger of the need and 10, so 3
                    // needed slots give 10.
                    arrayList.elements = new Object[Math.max(needed, 10)];
                }
            }
        }

        // startSize marks where this call's additions begin. It is used both for the index
        // reported in the error and for the rollback.
        int startSize = target.size();
        int count = values.size();
        for (int i = 0; i < count; i++) {
            Object value = values.get(i);
            if (value == null) {
                // The reported index is counted from this call's start, so it equals i at this
                // point.
                String error = TextJoin.join("Element at index ", target.size() - startSize, " is null.");
                // Roll back the elements added so far before failing.
                int index = target.size();
                // Removes from the end back down to startSize, so only elements added by this call
                // are dropped and earlier contents stay.
                while (--index >= startSize) {
                    target.remove(index);
                }

                throw new NullPointerException(error);
            }

            target.add(value);
        }
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method codes map as follows: 1 returns byte 1, 3 returns schema info, 4 a new instance,
        // 5 a new builder and 6 the default instance. Code 2 and any other value reach throw null,
        // which raises NullPointerException.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            throw null;
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new ProtoMessage10Builder(DEFAULT_INSTANCE);
                    }
                } else {
                    return new ProtoMessage10();
                }
            } else {
                Object[] objects = new Object[]{"", ProtoSettings.class};
                ProtoMessage10 defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", objects);
            }
        } else {
            return (byte) 1;
        }
    }

    static {
        // The default instance is stored and registered when the class loads, before newBuilder or
        // dynamicMethod can use it.
        ProtoMessage10 instance = new ProtoMessage10();
        DEFAULT_INSTANCE = instance;
        MessageBase.registerDefault(ProtoMessage10.class, instance);
    }

    public ProtoMessage10() {
        // Every new message starts on the shared empty list, which addAll replaces with a
        // modifiable copy if it is not modifiable.
        items = ArrayItemList.emptyList();
    }
}
