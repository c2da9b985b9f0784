/*
 * Keeps per-key queues of event timestamps, keyed by event id and type, and bounds them three
 * ways: a count limit per type, an age window per type, and a cap on the total across all keys.
 * The on/off switch and every limit are read from the shared settings on each call. record is the
 * synchronized entry point and calls evictExpired, which is public but not synchronized.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class EventThrottler {
    /**
     * Maps each EventKey to an ArrayDeque of Long timestamps kept oldest-first, because record
     * only appends at the tail.
     */
    public final ConcurrentHashMap timestampsByKey = new ConcurrentHashMap();

    /**
     * currentTime is the value stored, but expiry in evictExpired compares against the system
     * clock instead.
     */
    public final synchronized void record(int eventType, long eventId, long currentTime) {
        boolean enabled = (Boolean) ConfigHolder2.INSTANCE.settings.get(AdsSettings.ENABLED);
        if (!enabled) {
            return;
        }

        if (eventType == 2) {
            // Drop the oldest type-1 timestamp recorded for the same id.
            EventKeyBuilder pendingKeyBuilder = new EventKeyBuilder();
            pendingKeyBuilder.setEventId(eventId);
            pendingKeyBuilder.setEventType(1);
            EventKey pendingKey = pendingKeyBuilder.build();
            ArrayDeque pending = (ArrayDeque) this.timestampsByKey.get(pendingKey);
            if (pending != null && !pending.isEmpty()) {
                pending.removeFirst();
                // An emptied queue is removed from the map, so later scans and totals never meet
                // empty entries.
                if (pending.isEmpty()) {
                    this.timestampsByKey.remove(pendingKey);
                }
            }
            eventType = 2;
        }

        EventKeyBuilder keyBuilder = new EventKeyBuilder();
        keyBuilder.setEventId(eventId);
        keyBuilder.setEventType(eventType);
        EventKey key = keyBuilder.build();
        int keyType = key.getEventType();
        // Types 1, 2 and 3 each have their own setting and any other type gets 0; a limit of 0 or
        // less means nothing is recorded for that key.
        int dailyLimit = keyType == 1 ? ((Integer) ConfigHolder2.INSTANCE.settings.get(AdsSettings.DAILY_COUNT)).intValue() : keyType == 2 ? ((Integer) ConfigHolder2.INSTANCE.settings.get(AdsSettings.MAX_COUNT_2)).intValue() : keyType == 3 ? ((Integer) ConfigHolder2.INSTANCE.settings.get(AdsSettings.MAX_COUNT_3)).intValue() : 0;
        if (dailyLimit > 0) {

            ArrayDeque deque = (ArrayDeque) this.timestampsByKey.get(key);
            if (deque == null) {
                deque = new ArrayDeque<>();
                this.timestampsByKey.put(key, deque);
            }
            deque.addLast(Long.valueOf(currentTime));
            // Keeps only the newest dailyLimit entries; for example, limit 3 with 10,20,30 plus a
            // new 40 leaves 20,30,40.
            while (deque.size() > dailyLimit) {
                deque.removeFirst();
            }
            evictExpired();
            int maxTotal = ((Integer) ConfigHolder2.INSTANCE.settings.get(AdsSettings.MAX_TOTAL_COUNT)).intValue();
            if (maxTotal > 0) {
                // Evict the globally oldest timestamps until the total count fits.
                while (true) {
                    Collection collection = this.timestampsByKey.values();
                    int totalSize = 0;
                    Iterator iterator = collection.iterator();
                    while (iterator.hasNext()) {
                        totalSize += ((ArrayDeque) iterator.next()).size();
                    }
                    // The total is recomputed on every pass, since each pass removes just one
                    // timestamp. For example, with cap 4, A=[1,5] and B=[2,3,9] total 5; A's 1 is
                    // removed, the total falls to 4 and the method returns.
                    if (totalSize > maxTotal) {
                        ConcurrentHashMap timestamps = this.timestampsByKey;
                        if (!timestamps.isEmpty()) {
                            Map.Entry oldestEntry = null;
                            Long oldestTime = Long.valueOf(Long.MAX_VALUE);

                            for (Map.Entry entry : (Set<Map.Entry>) timestamps.entrySet()) {
                                ArrayDeque entryTimestamps = (ArrayDeque) entry.getValue();
                                if (!entryTimestamps.isEmpty()) {
                                    Long head = (Long) entryTimestamps.peekFirst();
                                    // Only queue heads are compared, which works because each
                                    // queue is oldest-first; strict less-than keeps the first key
                                    // seen when heads tie.
                                    if (head != null && head < oldestTime) {
                                        oldestTime = head;
                                        oldestEntry = entry;
                                    }
                                }
                            }
                            if (oldestEntry != null) {
                                ArrayDeque oldest = (ArrayDeque) oldestEntry.getValue();
                                if (oldest != null && !oldest.isEmpty()) {
                                    oldest.removeFirst();
                                    if (oldest.isEmpty()) {
                                        timestamps.remove(oldestEntry.getKey());
                                    }
                                }
                            }
                        }
                    } else {
                        return;
                    }
                }
            }
            timestampsByKey.clear();
        }
    }

    /**
     * The window for each type comes from settings: 0 or an unknown type drops the whole key, a
     * positive window trims old entries, and a negative window leaves the queue untouched.
     */
    public final void evictExpired() {
        long windowMs;
        long now = System.currentTimeMillis();
        Iterator iterator = timestampsByKey.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            EventKey key = (EventKey) entry.getKey();
            ArrayDeque deque = (ArrayDeque) entry.getValue();
            int eventType = key.getEventType();
            if (eventType == 1) {
                windowMs = ((Long) ConfigHolder2.INSTANCE.settings.get(AdsSettings.WINDOW_MS_1)).longValue();
            } else if (eventType == 2) {
                windowMs = ((Long) ConfigHolder2.INSTANCE.settings.get(AdsSettings.WINDOW_MS_2)).longValue();
            } else if (eventType == 3) {
                windowMs = ((Long) ConfigHolder2.INSTANCE.settings.get(AdsSettings.WINDOW_MS_3)).longValue();
            } else {
                windowMs = 0L;
            }
            if (windowMs == 0L) {
                iterator.remove();

            } else if (windowMs > 0L) {
                Iterator iter = deque.iterator();
                while (iter.hasNext()) {
                    long timestamp = (Long) iter.next();
                    // Trims from the head and stops at the first timestamp inside the window; with
                    // a window of 1000 at now 5000, 3500 (age 1500) is removed, and 4200 and
                    // everything after it stay.
                    if (now - timestamp > windowMs) {
                        iter.remove();

                    } else {
                        break;
                    }
                }
                // Emptied queues are removed through the iterator, which keeps the map free of
                // empty entries while it is being walked.
                if (deque.isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }
}
