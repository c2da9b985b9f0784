/*
 * Extends EmptyMarker with a method that reports an integer arity value.
 */
package app.core;

public interface ArityFunction extends EmptyMarker {
   int getArity();
}
