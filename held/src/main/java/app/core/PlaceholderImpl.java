/*
 * Declares an empty final class that implements MarkerInterface.
 */
package app.core;

public final class PlaceholderImpl implements MarkerInterface {
}
