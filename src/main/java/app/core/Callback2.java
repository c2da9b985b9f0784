/*
 * Declares a single no-argument callback with no return value.
 */
package app.core;

public interface Callback2 {
    void invoke();
}
