/*
 * Abstract base holding a count that subclasses can read and update.
 */
package app.core;

public abstract class BaseRecord {

    protected int count;
}
