package app.core;

/**
 * Declares no methods or constants, so implementers gain only this type.
 */
public interface Marker4 {
}
