/*
 * Wraps five reflective field updaters so shared queue fields can be changed atomically without
 * locks. The head and segment of a QueueOwner can be compare-and-set or swapped for an EMPTY
 * marker, its state can only be compare-and-set, and a QueueWaiter's next link and thread are
 * written with lazySet. The updaters are raw typed, so a wrong target or value type shows up only
 * as a ClassCastException at run time.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaters extends ViewFinder {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater segmentUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;

    /**
     * Argument order fixes the mapping: thread, next, segment, head, state. Swapping two arguments
     * binds them to the wrong fields, with no error here.
     */
    public AtomicFieldUpdaters(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        super(5);
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.segmentUpdater = atomicReferenceFieldUpdater3;
        this.headUpdater = atomicReferenceFieldUpdater4;
        this.stateUpdater = atomicReferenceFieldUpdater5;
    }

    /**
     * Retries only while the field still holds the expected node, comparing by identity. Once
     * another thread has stored a different value it returns false. casState and casSegment follow
     * the same rule.
     */
    @Override
    public final boolean casHead(QueueOwner queueOwner, ExecutionNode node, ExecutionNode update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.headUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(queueOwner, node, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(queueOwner) == node);
        return false;
    }

    @Override
    public final boolean casState(QueueOwner queueOwner, Object obj, Object update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.stateUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(queueOwner, obj, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(queueOwner) == obj);
        return false;
    }

    @Override
    public final boolean casSegment(QueueOwner queueOwner, QueueWaiter queueWaiter, QueueWaiter update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.segmentUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(queueOwner, queueWaiter, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(queueOwner) == queueWaiter);
        return false;
    }

    /**
     * Swapping in EMPTY hands a given head to exactly one caller, and later callers get EMPTY
     * until a new head is stored.
     */
    @Override
    public final ExecutionNode takeHead(QueueOwner queueOwner) {
        ExecutionNode executionNode = ExecutionNode.EMPTY;
        return (ExecutionNode) this.headUpdater.getAndSet(queueOwner, executionNode);
    }

    @Override
    public final QueueWaiter takeSegment(QueueOwner queueOwner) {
        QueueWaiter queueWaiter = QueueWaiter.EMPTY;
        return (QueueWaiter) this.segmentUpdater.getAndSet(queueOwner, queueWaiter);
    }

    /**
     * lazySet is an ordered store without a full fence, so other threads may see the new link
     * later than they would after a volatile write.
     */
    @Override
    public final void lazySetNext(QueueWaiter node, QueueWaiter queueWaiter) {
        this.nextUpdater.lazySet(node, queueWaiter);
    }

    @Override
    public final void lazySetThread(QueueWaiter node, Thread owner) {
        this.threadUpdater.lazySet(node, owner);
    }
}
