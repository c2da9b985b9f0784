/*
 * Implements the atomic updates a future needs by locking on the future itself. Each
 * compare-and-set on the head, value or waiters field, and each get-and-clear, therefore runs as
 * one step against every other caller that locks the same future. The waiter link and thread
 * setters write without taking the lock.
 */
package app.core;

public final class SynchronizedFutureHelper extends ViewFinder {
  public SynchronizedFutureHelper() {
    super(5);
  }

  @Override
  public final boolean compareAndSetState(TextBase future, ExecutionNode expect, ExecutionNode update) {
    synchronized (future) {
      // Comparison is by reference, so an equal but distinct object counts as a mismatch and the
      // update is refused.
      if (future.head != expect) {
        return false;
      }
      future.head = update;
      return true;
    }
  }

  @Override
  public final boolean compareAndSetValue(TextBase future, Object expect, Object update) {
    synchronized (future) {
      if (future.value != expect) {
        return false;
      }
      future.value = update;
      return true;
    }
  }

  @Override
  public final boolean compareAndSetWaiters(
      TextBase future, QueueWaiter expect, QueueWaiter update) {
    synchronized (future) {
      if (future.waiters != expect) {
        return false;
      }
      future.waiters = update;
      return true;
    }
  }

  @Override
  public final ExecutionNode getAndClearState(TextBase future) {
    ExecutionNode currentState;
    ExecutionNode emptyState = ExecutionNode.EMPTY;
    synchronized (future) {
      currentState = future.head;
      // The previous head is returned and EMPTY is left in its place; if the head was already
      // EMPTY the field is not written and EMPTY is returned.
      if (currentState != emptyState) {
        future.head = emptyState;
      }
    }
    return currentState;
  }

  @Override
  public final QueueWaiter getAndClearWaiters(TextBase future) {
    QueueWaiter currentWaiter;
    QueueWaiter emptyWaiter = QueueWaiter.EMPTY;
    synchronized (future) {
      currentWaiter = future.waiters;
      if (currentWaiter != emptyWaiter) {
        future.waiters = emptyWaiter;
      }
    }
    return currentWaiter;
  }

  @Override
  public final void setNextWaiter(QueueWaiter waiter, QueueWaiter newNext) {
    waiter.next = newNext;
  }

  @Override
  public final void setWaiterThread(QueueWaiter waiter, Thread newThread) {
    waiter.thread = newThread;
  }
}
