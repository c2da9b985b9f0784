package app.core;

/**
 * Declares no members; implementing it adds no methods.
 */
public interface EmptyMarker {
}
