package app.core;

/**
 * Adds nothing to Function3 except a distinct type name.
 */
public interface Listener4 extends Function3 {}
