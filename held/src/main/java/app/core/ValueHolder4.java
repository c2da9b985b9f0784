/*
 * Mutable box for one Value; the field starts as null.
 */
package app.core;

public final class ValueHolder4 {
    public Value value;
}
