/*
 * Single-method interface: apply takes one object and returns an object.
 */
package app.core;

public interface Applier extends EmptyMarker {
    Object apply(Object obj);
}
