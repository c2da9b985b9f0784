/*
 * Holds one Source, set at construction and never changed.
 */
package app.core;

public final class EventSource {

    public EventSource(Source source) {
        this.source = source;
    }

    public final Source source;
}
