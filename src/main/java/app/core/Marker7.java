/*
 * Declares an interface that has no methods of its own.
 */
package app.core;

public interface Marker7 {
}
