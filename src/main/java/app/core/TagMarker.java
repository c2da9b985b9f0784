/*
 * Declares no methods, so implementing it only adds a type that instanceof can test.
 */
package app.core;

public interface TagMarker {
}
