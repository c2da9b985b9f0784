/*
 * Value element backed by a NodeMap from member names to elements. Equality and hashing delegate
 * to the map, so two instances with equal maps are equal, and get casts each stored value to
 * ValueElement.
 */
package app.core;

public final class NamedValueMap extends ValueElement {
    public final NodeMap map;

    public NamedValueMap() {
        this.map = new NodeMap();
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    public final ValueElement get(String memberName) {
        return (ValueElement)this.map.get(memberName);
    }

    @Override
    public final boolean equals(Object o) {

        if (o != this) {
            return (o instanceof NamedValueMap) && ((NamedValueMap)o).map.equals(this.map);
        } else {
            return true;
        }
    }
}
