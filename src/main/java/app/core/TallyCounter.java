package app.core;

/**
 * Running sum plus an active flag.
 */
public final class TallyCounter {

    public Object payload;

    public boolean active;
    public int sum;
    public boolean changed;
    public int counter;

    public TallyCounter(Object obj) {
        this.payload = obj;
    }

    public void accumulate(int i) {
        this.active |= i > 0;
        this.sum += i;
    }

    public void merge(int i) {
        // As in accumulate, a positive amount marks the counter active.
        this.active |= i > 0;
        this.sum += i;
    }
}
