/*
 * Declares a single abstract method through which subclasses supply a GroupSource.
 */
package app.core;

public abstract class ActionSource {
    public abstract GroupSource getGroupSource();
}
