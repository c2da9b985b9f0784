/*
 * Pairs a media source node with a media period, both fixed at construction.
 */
package app.core;

public final class MediaHolder {
    public final Node2 source;
    public final MediaPeriod2 period;

    public MediaHolder(Node2 source, MediaPeriod2 period) {
        this.source = source;
        this.period = period;
    }
}
