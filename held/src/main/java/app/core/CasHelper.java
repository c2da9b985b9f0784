package app.core;

import sun.misc.Unsafe;

public abstract class CasHelper {
    /**
     * Returns false only once the field holds a value other than expected. A swap that fails while
     * the field still equals expected is retried.
     */
    public static boolean casField(Unsafe unsafe, WaiterHolder holder, long offset, Object expected, Object update) {
        // Retry while the field still holds the expected value; give up once it changed.
        do {
            if (unsafe.compareAndSwapObject(holder, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(holder, offset) == expected);
        return false;
    }
}
