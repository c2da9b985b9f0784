package app.core;

/**
 * Wraps a marked stream: rewind resets it to the mark and returns it, flush lets go of its
 * buffer once reading is done.
 */
public interface StreamRewinder {
    Object rewind();

    void flush();
}
