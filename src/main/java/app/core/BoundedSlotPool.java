/*
 * AtomicHelper subclass with a shared DEFAULT instance constructed with 12.
 */
package app.core;

public final class BoundedSlotPool extends AtomicHelper {

    public static final BoundedSlotPool DEFAULT = new BoundedSlotPool(12);

    public BoundedSlotPool(int i) {
        super(i);
    }
}
