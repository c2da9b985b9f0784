/*
 * Marker interface joining ObservableMarker and MediaSource into one type, adding no members.
 */
package app.core;

public interface MediaHandle extends ObservableMarker, MediaSource {}
