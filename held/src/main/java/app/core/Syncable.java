/*
 * Marker interface that adds no members to Producer, grouping its implementers.
 */
package app.core;

public interface Syncable extends Producer {
}
