package app.core;

/**
 * Marks the objects that stand for a state.
 */
public interface StateMarker {
}
