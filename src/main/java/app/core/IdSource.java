package app.core;

/**
 * Hands out request ids, a new one on each call.
 */
public interface IdSource {
    long nextId();
}
