/*
 * Callback interface with a single no-argument run method that returns nothing.
 */
package app.core;

public interface TaskAction {
    void run();
}
