/*
 * Adds no members of its own and only extends EmptyMarker.
 */
package app.core;

public interface ExtendedMarker2 extends EmptyMarker {
}
