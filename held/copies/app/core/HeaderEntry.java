/*
 * Presents one field of a HeaderMap's target object as a Map.Entry. The key comes from the field's
 * name, and setValue writes the new value back to the target through the field. Values may not be
 * null, and equality and hashing combine key and value as Map.Entry requires.
 */
package app.core;

import java.util.Locale;
import java.util.Map;

public final class HeaderEntry implements Map.Entry {
    public final HeaderField itemData;
    public Object itemValue;
    public final HeaderMap parentList;

    public HeaderEntry(HeaderMap parentList, HeaderField headerField, Object itemData) {
        this.parentList = parentList;
        this.itemData = headerField;
        // Fails fast with NullPointerException on a null value, because equals and hashCode
        // dereference it.
        itemData.getClass();
        this.itemValue = itemData;
    }

    @Override // java.util.Map.Entry
    public final String getKey() {
        String str = this.itemData.name;
        // Lowercased with Locale.US when the owning map ignores case, so keys compare the same
        // whatever the device locale.
        return this.parentList.options.ignoreCase ? str.toLowerCase(Locale.US) : str;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.itemValue;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        Object previous = this.itemValue;
        obj.getClass();
        this.itemValue = obj;
        // The cached value is replaced before the write to the target, so getValue already returns
        // the new value if that write throws.
        this.itemData.set(this.parentList.target, obj);
        return previous;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        return getKey().equals(entry.getKey()) && this.itemValue.equals(entry.getValue());
    }

    @Override
    public final int hashCode() {
        return getKey().hashCode() ^ this.itemValue.hashCode();
    }
}
