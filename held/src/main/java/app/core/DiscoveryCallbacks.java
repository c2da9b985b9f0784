/*
 * Marker interface that adds no members to BaseCallbacks.
 */
package app.core;

public interface DiscoveryCallbacks extends BaseCallbacks {
}
