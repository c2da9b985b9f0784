/*
 * Extends ObservableBase without adding members, giving a distinct marker type.
 */
package app.core;

public interface ObservableMarker extends ObservableBase {
}
