package app.core;

/**
 * A mutable count shared between a poller and its callbacks (for example failed position polls).
 */
public final class Counter2 {
    public int value;

    public Counter2(int value) {
        this.value = value;
    }
}
