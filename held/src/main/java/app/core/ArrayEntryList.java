/*
 * Presents pairs stored in a flat Object array as immutable map entries, reading entry i from
 * positions 2i and 2i+1 of the source's entries array.
 */
package app.core;

import java.util.AbstractMap;

public final class ArrayEntryList extends IndexedList {
    public final EntryArrayHolder source;
    public ArrayEntryList(EntryArrayHolder multiMap) {
        this.source = multiMap;
    }
    @Override 
    public final int size() {
        return 0;
    }
    @Override 
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, size());
        // For index 3, the key is read from position 6 and the value from position 7.
        int i2 = index + index;
        Object key = ((Object[]) this.source.entries)[i2];
        // getClass() throws NullPointerException on a null key or value, so a returned entry never
        // holds null.
        key.getClass();
        Object[] objArr = (Object[]) this.source.entries;
        int i3 = i2 + 1;
        Object value = objArr[i3];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }
}
