/*
 * Immutable wrapper that carries one Node2 reference, set once at construction.
 */
package app.core;

public final class ValueHolder {

    public final Node2 value;

    public ValueHolder(Node2 value) {
        this.value = value;
    }
}
