/*
 * Abstract base whose subclasses supply the work that execute runs.
 */
package app.core;

public abstract class Task3 {
    public abstract void execute();
}
