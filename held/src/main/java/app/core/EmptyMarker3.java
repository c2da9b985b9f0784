/*
 * An empty implementation of TypeMarker, with no state or members of its own.
 */
package app.core;

public final class EmptyMarker3 implements TypeMarker {
}
