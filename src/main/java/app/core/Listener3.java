package app.core;

/**
 * Declares one no-argument dispatch callback.
 */
public interface Listener3 {
    void dispatch();
}
