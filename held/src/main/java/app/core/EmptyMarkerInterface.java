/*
 * Declares an interface that adds no members to MarkerInterface.
 */
package app.core;

public interface EmptyMarkerInterface extends MarkerInterface {}
