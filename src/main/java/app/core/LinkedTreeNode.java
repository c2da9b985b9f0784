/*
 * Map entry of a tree that also sits in a circular doubly linked list of the nodes. parent, left,
 * right and height are the tree links and node height, and a new regular node starts at height 1.
 * next and prev are the list links. equals and hashCode follow the Map.Entry contract over key and
 * value.
 */
package app.core;

import java.util.Map;

/**
 * A tree node that is also an entry in a doubly-linked list of the tree's nodes.
 */
public final class LinkedTreeNode implements Map.Entry {
    public final Object key;
    public LinkedTreeNode parent;
    public LinkedTreeNode left;
    public LinkedTreeNode right;
    public LinkedTreeNode next;
    public LinkedTreeNode prev;
    public Object value;
    public int height;
    public final boolean allowNullValues;

    /**
     * Create the header entry.
     */
    public LinkedTreeNode(boolean allowNullValues) {
        this.key = null;
        this.allowNullValues = allowNullValues;
        // An empty list is the header alone, with next and prev pointing to itself.
        this.next = prev = this;
    }

    /**
     * Create a regular entry.
     */
    public LinkedTreeNode(
            boolean allowNullValues,
            LinkedTreeNode parent,
            Object key,
            LinkedTreeNode next,
            LinkedTreeNode prev) {
        this.parent = parent;
        this.key = key;
        this.allowNullValues = allowNullValues;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        // Splices this node into the list. With only the header H, passing next=H and prev=H sets
        // both H.next and H.prev to this node, forming a two-node ring.
        prev.next = next.prev = this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry that = (Map.Entry) o;
            return (key == null ? that.getKey() == null : key.equals(that.getKey()))
                    && (value == null ? that.getValue() == null : value.equals(that.getValue()));
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        return (key == null ? 0 : key.hashCode())
                ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public final Object setValue(Object value) {
        // A null value is refused only when allowNullValues is false; the replaced value is
        // returned.
        if (value == null && !allowNullValues) {
            throw new NullPointerException("value == null");
        }
        Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
