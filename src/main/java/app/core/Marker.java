/*
 * Marker interface that declares no methods and only tags the types that implement it.
 */
package app.core;

public interface Marker {}
