/*
 * Single-method source that yields a ValueResult from getValue.
 */
package app.core;

public interface ValueSource {
    ValueResult getValue();
}
