/*
 * Immutable long holder. One NativeSharedCounter is created when the class loads and is shared by
 * all instances.
 */
package app.core;

import androidx.datastore.core.NativeSharedCounter;

public final class SharedCounter {
    public static final NativeSharedCounter sharedCounter = new NativeSharedCounter();
    public final long value;

    public SharedCounter(long j) {
        this.value = j;
    }
}
