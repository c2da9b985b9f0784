/*
 * Implements the future's compare-and-set operations by locking the future's own monitor: each cas
 * method compares the current field by reference and writes the update only on a match, then
 * reports whether it did. putNext and putThread write Waiter fields without locking.
 */
package app.core;

/** {@link AtomicHelper2} based on {@code synchronized}. */
public final class SynchronizedAtomicHelper extends AtomicHelper2 {

  @Override
  public final void putNext(Waiter waiter, Waiter newValue) {
    waiter.next = newValue;
  }

  @Override
  public final void putThread(Waiter waiter, Thread newValue) {
    waiter.thread = newValue;
  }

  @Override
  public final boolean casListeners(AbstractFuture future, Listener expect, Listener update) {
    synchronized (future) {
      // The comparison is by identity, so an equal but distinct object counts as a mismatch.
      if (future.listeners != expect) {
        return false;
      }
      future.listeners = update;
    }
    return true;
  }

  @Override
  public final boolean casValue(AbstractFuture future, Object expect, Object update) {
    synchronized (future) {
      if (future.value != expect) {
        return false;
      }
      future.value = update;
    }
    return true;
  }

  @Override
  public final boolean casWaiters(AbstractFuture future, Waiter expect, Waiter update) {
    synchronized (future) {
      if (future.waiters != expect) {
        return false;
      }
      future.waiters = update;
    }
    return true;
  }
}
