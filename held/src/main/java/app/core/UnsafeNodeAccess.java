/*
 * Gives lock-free primitives on Waiter3 and WaiterHolder objects through sun.misc.Unsafe: plain
 * stores into Waiter3 fields and compare-and-set on WaiterHolder fields. All of them address
 * fields by offsets computed once when the class loads. takeHead and takeTail build on the CAS
 * methods to swap in a sentinel and hand back the previous value.
 */
package app.core;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeNodeAccess extends Checks {

    static {
        // Unsafe.getUnsafe throws SecurityException unless the caller came from the boot class
        // loader, so the fallback asks UnsafeFinder inside doPrivileged; a failure there stops
        // class initialization.
        Unsafe unsafe;
        try {
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException tryReflectionInstead) {
            try {
                unsafe = (Unsafe) AccessController.doPrivileged
                        (UnsafeFinder.INSTANCE);
            } catch (PrivilegedActionException e) {
                throw new RuntimeException("Could not initialize intrinsics",
                        e.getCause());
            }
        }
        try {
            // Offsets of WaiterHolder fields X, Y and Z and Waiter3 fields a and b; a renamed or
            // missing field makes class initialization fail. UNSAFE is assigned only after every
            // offset is known.
            Class<?> XClass = WaiterHolder.class;
            stateOffset = unsafe.objectFieldOffset
                    (XClass.getDeclaredField("X"));
            Class<?> YClass = WaiterHolder.class;
            tailOffset = unsafe.objectFieldOffset
                    (YClass.getDeclaredField("Y"));
            Class<?> ZClass = WaiterHolder.class;
            headOffset = unsafe.objectFieldOffset
                    (ZClass.getDeclaredField("Z"));

            Class<?> aClass = Waiter3.class;
            threadOffset = unsafe.objectFieldOffset
                    (aClass.getDeclaredField("a"));
            Class<?> bClass = Waiter3.class;
            nextOffset = unsafe.objectFieldOffset
                    (bClass.getDeclaredField("b"));

            UNSAFE = unsafe;
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }
    public static final Unsafe UNSAFE;

    @Override
    public final void setThread(Waiter3 SelfReference, Thread value) {
        // Plain putObject store with no volatile ordering, so on its own it does not publish the
        // value to other threads.
        UNSAFE.putObject(SelfReference, threadOffset, value);
    }

    @Override
    public final void setNext(Waiter3 SelfReference, Waiter3 value) {
        UNSAFE.putObject(SelfReference, nextOffset, value);
    }

    @Override
    public final boolean casHead(WaiterHolder SelfReference, Waiter3 expect, Waiter3 update) {
        // Compare-and-set on field Z, the same field takeHead reads.
        return HeadCasHelper.casField(UNSAFE, SelfReference, headOffset, expect, update);
    }

    @Override
    public final boolean casTail(ErrorSink2 SelfReference, ExecutorTaskNode expect, ExecutorTaskNode update) {
       return TailCasHelper.casField(UNSAFE, SelfReference, tailOffset, expect, update);
    }

    // Swaps in the tombstone and returns the previous head, unless the tombstone is already there.
    @Override
    public final Waiter3 takeHead(ErrorSink2 SelfReference) {
        while (true) {
            // Retries until the head is already the tombstone or the CAS from the value just read
            // succeeds; a failed CAS means another thread changed the head in between. A result
            // equal to Waiter3.TOMBSTONE means the head had already been taken.
            Waiter3 read = SelfReference.Z;
            Waiter3 tombstone = Waiter3.TOMBSTONE;Waiter3 current;
            if ( tombstone == (current = read) || casHead(SelfReference, current, tombstone) )
                return current;

        }
    }

    // Swaps in the empty marker and returns the previous tail, unless the marker is already there.
    @Override
    public final ExecutorTaskNode takeTail(ErrorSink2 SelfReference) {
        while (true) {
            // Same retry loop as takeHead, on field Y with ExecutorTaskNode.EMPTY as the sentinel.
            ExecutorTaskNode read = SelfReference.Y;
            ExecutorTaskNode empty = ExecutorTaskNode.EMPTY;ExecutorTaskNode current;
            if ( empty == (current = read) || casTail(SelfReference, current, empty) )
                return current;

        }
    }


    @Override
    public final boolean casState(WaiterHolder SelfReference, Object expect, Object update) {
        // Compare-and-set on field X through CasHelper with the shared UNSAFE instance.
        return CasHelper.casField(UNSAFE, SelfReference, stateOffset, expect, update);
    }
    public static final long stateOffset;
    public static final long tailOffset;
    public static final long headOffset;
    public static final long threadOffset;
    public static final long nextOffset;
}
