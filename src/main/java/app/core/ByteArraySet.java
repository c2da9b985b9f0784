/*
 * Keeps a name plus a growing set of byte arrays that several threads can add to without locks.
 * Arrays count as duplicates when their contents are equal. Field Y holds a lone byte[] for one
 * entry and a byte[][] once there are more. addBytes builds a new value and installs it with
 * compare-and-set. compareTo orders by name and takes a plain String as its argument, not another
 * ByteArraySet.
 */
package app.core;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ByteArraySet implements Comparable {
    public static final AtomicReferenceFieldUpdater UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ByteArraySet.class, Object.class, "Y");

    public final String name;
    public volatile Object Y;

    public ByteArraySet(String name, byte[] value) {
        this.name = name;
        this.Y = value;
    }

    public final String getName() {
        return this.name;
    }

    public final void addBytes(byte[] other) {
        AtomicReferenceFieldUpdater updater;
        Object expected;
        Object next;
        // Entries are only ever appended, so ones already compared are skipped on a retry
        int checked = 0;
        while (true) {
            expected = this.Y;
            if (expected instanceof byte[]) {
                byte[] current = (byte[]) expected;
                if (Arrays.equals(other, current)) {
                    return;
                }
                next = new byte[2][];
                ((byte[][]) next)[0] = current;
                checked = 1;
                ((byte[][]) next)[1] = other;
            } else {
                byte[][] values = (byte[][]) expected;
                int count = values.length;
                for (; checked < count; checked++) {
                    if (Arrays.equals(other, values[checked])) {
                        return;
                    }
                }
                // Example: Y is [A, B] and C is being added. If another thread stores [A, B, D]
                // first, the retry compares only D and then stores [A, B, D, C].
                byte[][] expanded = Arrays.copyOf(values, count + 1);
                expanded[count] = other;
                next = expanded;
            }
            do {
                updater = UPDATER;
                if (updater.compareAndSet(this, expected, next)) {
                    return;
                }
            } while (updater.get(this) == expected);
        }
    }

    @Override
    public final int compareTo(Object o) {
        return this.name.compareTo((String) o);
    }
}
