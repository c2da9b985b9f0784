/*
 * Holds an int index and an ic0 value, both fixed at construction.
 */
package app.core;

public final class TypedEntry {

    public final int index;

    public final ic0 value;

    public TypedEntry(int i, ic0 value) {
        this.index = i;
        this.value = value;
    }
}
