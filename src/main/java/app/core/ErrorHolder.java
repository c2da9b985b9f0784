package app.core;

/**
 * A mutable reference that a block and the callbacks it hands out share (the decompiled form of
 * Kotlin's Ref.ObjectRef): one side stores value, the other reads it later. Starts null; the int
 * argument is the decompiled holder's kind and picks nothing.
 */
public final class ErrorHolder {
    public Object value;

    public ErrorHolder(int kind) {
    }
}
