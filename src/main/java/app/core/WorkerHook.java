/*
 * Marker interface that adds nothing to EmptyMarker.
 */
package app.core;

public interface WorkerHook extends EmptyMarker {}
