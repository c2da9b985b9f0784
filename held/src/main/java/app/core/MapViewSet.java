/*
 * Set view over a NodeMap: kind 0 behaves as the entry set and any other kind as the key set. Both
 * kinds share the map's storage, so clear and remove change the map itself, and size reads the
 * map's size field directly. Lookups go through findNode; a ClassCastException thrown while
 * comparing a key of a foreign type counts as absent.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapViewSet extends AbstractSet {
    public final int kind;
    public final NodeMap map;

    public MapViewSet(NodeMap nodeMap, int i) {
        this.kind = i;
        this.map = nodeMap;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = false;
                // Only Map.Entry objects can match, so anything else, including null, is reported
                // as not contained.
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                NodeMap nodeMap = this.map;
                nodeMap.getClass();
                Object key = entry.getKey();
                MapNode mapNode = null;
                MapNode findNode = null;
                // A null key is never looked up, so an entry whose key is null is reported absent
                // without touching the map.
                if (key != null) {
                    try {
                        findNode = nodeMap.findNode(key, false);
                    } catch (ClassCastException e) {
                        findNode = null;
                    }
                }
                // The key must be present and the values equal under Objects.equals, so null
                // matches null. For example, (k, null) matches k mapped to null, but (k, 5) does
                // not match k mapped to 6.
                if (findNode != null && Objects.equals(findNode.value, entry.getValue())) {
                    mapNode = findNode;
                }
                if (mapNode != null) {
                    z = true;
                }
                return z;
            default:
                return this.map.containsKey(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set, java.lang.Iterable
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // NodeIterator gets 0 for entries and 1 for keys, so a view built with kind 3
                // still iterates keys.
                return new NodeIterator(this.map, 0);
            default:
                return new NodeIterator(this.map, 1);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = false;
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                NodeMap nodeMap = this.map;
                nodeMap.getClass();
                Object key = entry.getKey();
                MapNode mapNode = null;
                MapNode findNode = null;
                if (key != null) {
                    try {
                        findNode = nodeMap.findNode(key, false);
                    } catch (ClassCastException e) {
                        findNode = null;
                    }
                }
                if (findNode != null && Objects.equals(findNode.value, entry.getValue())) {
                    mapNode = findNode;
                }
                if (mapNode != null) {
                    z = true;
                    // Removes only when both key and value match, using the same lookup rules as
                    // contains; (k, 5) leaves k mapped to 6 in place.
                    nodeMap.removeNode(mapNode, true);
                }
                return z;
            default:
                NodeMap nodeMap2 = this.map;
                nodeMap2.getClass();
                MapNode findNode2 = null;
                // Null is never passed to findNode, so remove(null) returns false and leaves the
                // map unchanged.
                if (obj != null) {
                    try {
                        findNode2 = nodeMap2.findNode(obj, false);
                    } catch (ClassCastException e) {
                    }
                }
                if (findNode2 != null) {
                    nodeMap2.removeNode(findNode2, true);
                }
                // Reports whether a node was found and removed; removing the same key a second
                // time returns false.
                return findNode2 != null;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        switch (this.kind) {
            case 0:
                // Both views report the map's entry count, since each node contributes one key and
                // one entry.
                return this.map.size;
            default:
                return this.map.size;
        }
    }
}
