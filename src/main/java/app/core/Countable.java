/*
 * Contract exposing a count and whether the implementer is ready.
 */
package app.core;

public interface Countable {
    int getCount();

    boolean isReady();
}
