/*
 * Keeps a weighted, bounded concurrent map: entries live in a ConcurrentHashMap of CacheNode
 * wrappers, while an access-order deque guarded by evictionLock ranks them for eviction from its
 * head. Reads do not touch the deque directly; recordRead drops the node into a per-thread-segment
 * ring buffer, and writes queue Runnable tasks in pendingTasks. Both are applied later by
 * drainReadBuffer, which scheduleDrain runs only after winning tryLock on evictionLock, with
 * drainStatus tracking whether a drain is idle, running or required. Each node's WeightedHolder is
 * swapped by compare-and-set, and a removed node carries its negated weight until makeDead zeroes
 * it.
 */
package app.core;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.locks.ReentrantLock;

public final class BoundedCache extends AbstractMap implements ConcurrentMap, Serializable {

    /**
     * Rounds the processor count up to a power of two and caps it at 4, so SEGMENT_MASK can pick a
     * segment with a bitwise AND: 1 processor gives 1, 3 give 4 (3-1=2, 32-30=2, 1<<2=4), and 6
     * give min(4, 8)=4.
     */
    public static final int MAX_SEGMENTS =
            Math.min(4, 1 << (32 - Integer.numberOfLeadingZeros(Runtime.getRuntime().availableProcessors() - 1)));

    public static final int SEGMENT_MASK = MAX_SEGMENTS - 1;
    public transient CacheView entrySetView;
    public transient CacheView keySetView;
    public transient CollectionView valuesView;

    public final AtomicLong maxWeight;
    public final ConcurrentHashMap data;

    public final ReentrantLock evictionLock;

    public final AtomicLong weightedSize;
    public final AccessOrderDeque evictionOrder;

    /**
     * Write-side work (node additions, removals, weight changes) waits here until a drain runs it
     * under evictionLock.
     */
    public final ConcurrentLinkedQueue pendingTasks;
    public final AtomicReference<DrainState> drainStatus;

    /**
     * Per-segment position of the next slot to drain; it is a plain array because, within this
     * class, only drainReadBuffer touches it, and that runs only while scheduleDrain holds
     * evictionLock.
     */
    public final long[] drainCounts;
    public final AtomicLongArray readCounts;
    public final AtomicLongArray previousReadCounts;
    public final AtomicReferenceArray readBuffer;

    public BoundedCache(CacheConfig config) {

        int concurrencyLevel = config.concurrencyLevel;
        // The cap leaves Integer.MAX_VALUE of headroom below Long.MAX_VALUE, so adding one
        // int-sized weight to a size at the cap cannot overflow a long.
        maxWeight = new AtomicLong(Math.min(config.maximumWeight, Long.MAX_VALUE - Integer.MAX_VALUE));
        data = new ConcurrentHashMap(config.initialCapacity, 0.75f, concurrencyLevel);
        evictionLock = new ReentrantLock();
        weightedSize = new AtomicLong();
        evictionOrder = new AccessOrderDeque();
        pendingTasks = new ConcurrentLinkedQueue();
        drainStatus = new AtomicReference<DrainState>(DrainState.IDLE);
        drainCounts = new long[MAX_SEGMENTS];
        readCounts = new AtomicLongArray(MAX_SEGMENTS);
        previousReadCounts = new AtomicLongArray(MAX_SEGMENTS);
        // each segment owns 16 slots of the read buffer
        readBuffer = new AtomicReferenceArray(
                MAX_SEGMENTS * 16);
    }

    /**
     * The calling thread's id picks one of MAX_SEGMENTS segments, and the segment's running count
     * picks one of its 16 slots, so slots are reused in a ring: count 21 writes slot 21&15=5 of
     * that segment.
     */
    public final void recordRead(CacheNode node) {
        int segment = (int) Thread.currentThread().getId() & SEGMENT_MASK;
        long readCount = this.readCounts.get(segment);
        this.readCounts.lazySet(segment, readCount + 1);
        this.readBuffer.lazySet(segment * 16 + (int) (readCount & 15), node);
        // True while fewer than 4 reads have landed since the last drain recorded this segment,
        // e.g. count 10 with previous 4 gives 6, so false; shouldDrain decides from this and the
        // current state.
        boolean cancelFlag = (readCount - previousReadCounts.get(segment)) < 4;
        if (this.drainStatus.get().shouldDrain(cancelFlag))
            this.scheduleDrain();
    }

    /**
     * Marking REQUIRED before trying the lock means that a drain already running cannot reset the
     * status to IDLE (see scheduleDrain), so a later recordRead still sees that work is waiting.
     */
    public final void postTask(Runnable task) {

        this.pendingTasks.add(task);
        this.drainStatus.lazySet(DrainState.REQUIRED);
        this.scheduleDrain();
    }

    /**
     * Starting at the caller's thread id, visits every segment once, wrapping through
     * SEGMENT_MASK, then runs at most 16 queued tasks, so a single drain does bounded work.
     */
    public final void drainReadBuffer() {

        int segmentLength, segment;
        int taskCounter = 0;

        for (segment = (int) Thread.currentThread().getId(), segmentLength = MAX_SEGMENTS + segment; segment < segmentLength; ++segment) {
            int bufferIndex = segment & SEGMENT_MASK;
            long count = this.readCounts.get(bufferIndex);

            // Takes at most 8 reads per segment per drain.
            for (int offset = 0; offset < 8; ++offset) {
                long drainCount = this.drainCounts[bufferIndex];
                // drainCounts wraps within the segment's 16 slots: segment 2 with drainCount 19
                // reads index (19&15)+32=35.
                int index = (int) (drainCount & 15) + 16 * bufferIndex;
                CacheNode event = (CacheNode) this.readBuffer.get(index);
                // An empty slot means the segment has no more recorded reads yet.
                if (event == null) {
                    break;
                }

                // Clearing the slot stops the same read from being replayed after the ring wraps
                // around.
                this.readBuffer.lazySet(index, null);
                AccessOrderDeque evictionOrder = this.evictionOrder;

                // move the node to the tail of the access order
                if (evictionOrder.contains(event) && evictionOrder.last != event) {
                    CacheNode prev = event.prev;
                    CacheNode next = event.next;
                    // A null prev means the node was the head, so the head moves to its successor.
                    if (prev == null) {
                        evictionOrder.first = next;
                    } else {
                        prev.next = next;
                        event.prev = null;
                    }

                    // A null next means the node was the tail, so the tail moves back to its
                    // predecessor.
                    if (next == null) {
                        evictionOrder.last = prev;
                    } else {
                        next.prev = prev;
                        event.next = null;
                    }
                    // Appends the now-unlinked node at the tail, which also becomes the head when
                    // the deque had emptied.
                    LinkedNode last = evictionOrder.last;
                    evictionOrder.last = event;
                    if (last == null) {
                        evictionOrder.first = event;
                    } else {
                        ((CacheNode) last).next = event;
                        event.prev = (CacheNode) last;
                    }
                }

                // Advances past the slot even when the node was skipped because it was absent or
                // already last.
                this.drainCounts[bufferIndex]++;
            }

            // Stores the count read at the start of this segment, so reads recorded during the
            // drain still count toward the next shouldDrain check.
            previousReadCounts.lazySet(bufferIndex, count);
        }

        for (; taskCounter < 16; ++taskCounter) {
            Runnable task = (Runnable) pendingTasks.poll();
            if (task == null) {
                break;
            }

            task.run();
        }

    }

    /**
     * Runs under evictionLock, so no drain interleaves while it empties the deque, wipes all
     * read-buffer slots and runs every queued task with no 16-task limit.
     */
    @Override
    public final void clear() {
        ReentrantLock lock = this.evictionLock;
        lock.lock();

        try {
            CacheNode node;
            while ((node = (CacheNode) evictionOrder.pollFirst()) != null) {
                // Two-argument remove deletes the mapping only if the key still maps to this node,
                // leaving a newer node for the same key in place.
                data.remove(node.key, node);
                makeDead(node);
            }
            AtomicReferenceArray buffers = this.readBuffer;

            int i;
            for (i = 0; i < buffers.length(); ++i) {
                buffers.lazySet(i, null);
            }
            Runnable task;
            while ((task = (Runnable) this.pendingTasks.poll()) != null) {
                task.run();
            }

        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        return data.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        // getClass() throws NullPointerException for a null value before any scan.
        value.getClass();
        for (CacheNode node : (Collection<CacheNode>) data.values()) {
            if (node.getValue().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes nodes from the deque head, which holds the least recently drained reads, until the
     * weighted size is back under maxWeight or the deque is empty.
     */
    public final void evictExcess() {
        while (this.weightedSize.get() > this.maxWeight.get()) {
            CacheNode toEvict = (CacheNode) evictionOrder.pollFirst();
            if (toEvict == null) {
                break;
            }
            data.remove(toEvict.key, toEvict);
            makeDead(toEvict);
        }

    }

    /**
     * Retries the swap until it installs a weight-0 holder that keeps the old value.
     */
    public final void makeDead(CacheNode node) {
        WeightedHolder current;
        WeightedHolder dead;
        do {
            current = (WeightedHolder) node.get();
            dead = new WeightedHolder(0, current.value);
        } while (!node.compareAndSet(current, dead));

        // Math.abs covers nodes that remove() has already retired with a negated weight: a weight
        // of -1 still subtracts 1.
        this.weightedSize.lazySet(this.weightedSize.get() - (long) Math.abs(current.weight));
    }

    @Override
    public final Set entrySet() {
        CacheView entries = entrySetView;
        if (entries == null) {
            entries = new CacheView(this, 0);
            this.entrySetView = entries;
        }
        return entries;
    }

    /**
     * Each value is stored with weight 1, and getClass() rejects null keys and values up front.
     */
    public final Object put(Object key, Object value, boolean putIfAbsent) {
        key.getClass();

        value.getClass();
        WeightedHolder datum = new WeightedHolder(1, value);
        CacheNode node = new CacheNode(key, datum);

        retry:
        while (true) {
            // A fresh key is inserted at once, and a NodeTask of kind 0 is queued for the drain.
            CacheNode other = (CacheNode) data.putIfAbsent(node.key, node);
            if (other == null) {
                postTask(new NodeTask(this, node, 0));
                return null;
            }

            // putIfAbsent leaves an existing live mapping untouched but still counts it as a read.
            if (putIfAbsent) {
                this.recordRead(other);
                return other.getValue();
            }

            WeightedHolder oldValue;
            int weightDelta;
            do {
                oldValue = (WeightedHolder) other.get();
                if (!oldValue.isAlive()) {
                    // the node was removed concurrently; try inserting again
                    continue retry;
                }
            } while (!other.compareAndSet(oldValue, datum));

            // A replaced weight-1 holder gives 1-1=0, so only a read is recorded; any other old
            // weight queues a WeightUpdateTask with the difference.
            weightDelta = 1 - oldValue.weight;

            if (weightDelta == 0) {
                this.recordRead(other);
            } else {
                this.postTask(new WeightUpdateTask(this, other, weightDelta));
            }

            return oldValue.value;
        }
    }

    /**
     * Returns at once without draining if another thread holds evictionLock; that thread's drain
     * or a later one picks up the work.
     */
    public final void scheduleDrain() {

        DrainState idle = DrainState.IDLE;
        DrainState processing = DrainState.PROCESSING;
        AtomicReference<DrainState> statusRef = this.drainStatus;
        ReentrantLock evictionLock = this.evictionLock;

        if (evictionLock.tryLock()) {
            try {
                statusRef.lazySet(processing);
                drainReadBuffer();
            } finally {

                // The CAS back to IDLE succeeds only if nothing changed the status during the
                // drain; if postTask set REQUIRED meanwhile, the CAS fails, the status is no
                // longer PROCESSING, and the loop exits leaving REQUIRED.
                while (!statusRef.compareAndSet(processing, idle) && statusRef.get() == processing) {

                }
                evictionLock.unlock();
            }
        }
    }

    @Override
    public final Object get(Object key) {
        CacheNode node = (CacheNode) data.get(key);
        if (node == null) {
            return null;
        }
        recordRead(node);
        return node.getValue();
    }

    @Override
    public final boolean isEmpty() {
        return data.isEmpty();
    }

    @Override
    public final Set keySet() {
        CacheView keys = keySetView;
        if (keys == null) {
            keys = new CacheView(this, 1);
            keySetView = keys;
        }
        return keys;
    }

    @Override
    public final Object put(Object key, Object value) {
        return put(key, value, false);
    }

    @Override
    public final Object putIfAbsent(Object key, Object value) {
        return put(key, value, true);
    }

    /**
     * Removes the mapping first, then swaps in a holder with the negated weight (1 becomes -1)
     * unless the holder is already not alive, and queues a NodeTask of kind 1.
     */
    @Override
    public final Object remove(Object key) {
        CacheNode node = (CacheNode) data.remove(key);
        if (node == null) {
            return null;
        }
        WeightedHolder current;
        int retiredWeight;
        do {
            current = (WeightedHolder) node.get();
            if (!current.isAlive()) {
                break;
            }

            retiredWeight = -current.weight;
        } while (!node.compareAndSet(current, new WeightedHolder(retiredWeight, current.value)));

        postTask(new NodeTask(this, node, 1));

        return node.getValue();
    }

    @Override
    public final boolean remove(Object key, Object value) {
        ConcurrentHashMap map = this.data;
        CacheNode node = (CacheNode) map.get(key);
        // A null value can never match, so the method returns false without touching the node.
        if (node == null || value == null) {
            return false;
        }

        WeightedHolder oldValue = (WeightedHolder) node.get();
        do {
            Object currentValue = oldValue.value;
            // Values match by identity or by equals.
            if (value != currentValue && !currentValue.equals(value)) {
                return false;
            }

            boolean retired = false;
            if (oldValue.isAlive()) {
                retired = node.compareAndSet(oldValue, new WeightedHolder(-oldValue.weight, oldValue.value));
            }

            if (retired) {

                // The mapping is dropped only if the key still maps to this exact node.
                if (map.remove(key, node)) {
                    postTask(new NodeTask(this, node, 1));

                    return true;
                }
                return false;
            }

            // Re-reads the holder after a lost CAS and retries only while it is still alive.
            oldValue = (WeightedHolder) node.get();
        } while (oldValue.isAlive());
        return false;
    }

    /**
     * Returns null both for a missing key and for a node that is no longer alive, and applies the
     * same weight-delta rule as put.
     */
    @Override
    public final Object replace(Object key, Object value) {
        key.getClass();
        value.getClass();

        WeightedHolder replacement = new WeightedHolder(1, value);
        CacheNode node = (CacheNode) data.get(key);

        if (node != null) {
            WeightedHolder current;

            int weightDelta;
            do {
                current = (WeightedHolder) node.get();
                if (!current.isAlive()) {
                    return null;
                }
            } while (!node.compareAndSet(current, replacement));

            weightDelta = 1 - current.weight;
            if (weightDelta == 0) {
                this.recordRead(node);
            } else {
                this.postTask(new WeightUpdateTask(this, node, weightDelta));
            }

            return current.value;
        } else {
            return null;
        }
    }

    /**
     * Returns false when the key is missing, the node is not alive or the current value differs
     * from oldValue by identity and equals.
     */
    @Override
    public final boolean replace(Object key, Object oldValue, Object newValue) {
        key.getClass();
        oldValue.getClass();
        newValue.getClass();
        WeightedHolder replacement = new WeightedHolder(1, newValue);
        CacheNode node = (CacheNode) this.data.get(key);

        if (node != null) {
            WeightedHolder current;
            int weightDelta;
            do {
                current = (WeightedHolder) node.get();
                if (!current.isAlive()) {
                    return false;
                }
                if (current.value != oldValue && !current.value.equals(oldValue)) {
                    return false;
                }

            } while (!node.compareAndSet(current, replacement));

            weightDelta = 1 - current.weight;
            if (weightDelta == 0) {
                this.recordRead(node);
                return true;
            }
            this.postTask(new WeightUpdateTask(this, node, weightDelta));

            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts every node still in the map, including those whose queued tasks have not yet been
     * drained.
     */
    @Override
    public final int size() {
        return this.data.size();
    }

    @Override
    public final Collection values() {
        CollectionView values = this.valuesView;
        if (values == null) {
            values = new CollectionView(3, this);
            this.valuesView = values;
        }

        return values;
    }
}
