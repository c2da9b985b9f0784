package app.core;

/**
 * Marker interface.
 * Declares no members; implementing it adds no methods.
 */
public interface EmptyMarker {
}
