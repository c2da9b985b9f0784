/*
 * Implements ScreenActions with a counter read and bumped through the AtomicInteger held by a
 * CollectionInfoFactory, plus two ways to run a suspend block under the MaybeEventPublisher lock:
 * load calls lock() before the block, while withTryLock only tries to take it.
 */
package app.core

import java.util.concurrent.atomic.AtomicInteger

class LockedCounter(name: String) : ScreenActions {
    val mutex = MaybeEventPublisher()
    val counter = CollectionInfoFactory(5)
    val channel = ChainStep(ExecutionNode(2, null))
    override val state: Producer
        get() = channel

    override suspend fun increment(): Any {
        return (counter.value as AtomicInteger).incrementAndGet()
    }

    override suspend fun resolve(): Any {
        return (counter.value as AtomicInteger).get()
    }

    override suspend fun load(rw: suspend () -> Any?): Any? {
        val lock = mutex
        lock.lock()
        try {
            return rw()
        } finally {
            // The finally releases the lock even when rw throws, so a failed block does not leave
            // it held.
            lock.unlock(null)
        }
    }

    // Runs the block whether or not the lock was free; only releases it if it was taken here.
    override suspend fun withTryLock(fx: suspend (Boolean) -> Any?): Any? {
        val lock = mutex
        val locked = lock.tryLock()
        try {
            return fx(locked)
        } finally {
            if (locked) {
                lock.unlock(null)
            }
        }
    }
}
