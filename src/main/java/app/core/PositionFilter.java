/*
 * Predicate over integer positions; accept says whether one passes.
 */
package app.core;

public interface PositionFilter {
    boolean accept(int position);
}
