package app.core;

/** A registration a screen keeps so it can take it back when it is destroyed; remove() ends it. */
public interface ListenerHandle {
    void remove();
}
