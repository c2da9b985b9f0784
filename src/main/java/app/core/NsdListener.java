/*
 * Marker interface that adds no members to EmptyMarker.
 */
package app.core;

public interface NsdListener extends EmptyMarker {
}
