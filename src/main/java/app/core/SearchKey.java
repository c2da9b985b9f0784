/*
 * A mutable key of name, value and items compared by content, null-safe through Objects.equals.
 */
package app.core;

import java.util.List;
import java.util.Objects;

public final class SearchKey {
    public String name;
    public List items;
    public String value;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchKey)) {
            return false;
        }
        SearchKey searchKey = (SearchKey) obj;
        return Objects.equals(this.name, searchKey.name) && Objects.equals(this.value, searchKey.value) && Objects.equals(this.items, searchKey.items);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same three fields equals compares, so equal keys hash alike; changing a field
        // while the key sits in a hash set or map changes its hash.
        return Objects.hash(this.name, this.value, this.items);
    }
}
