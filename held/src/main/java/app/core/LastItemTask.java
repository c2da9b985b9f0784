/*
 * Runs on a handler and passes the last key in the callback's event entries, or null when there
 * are none, to addEntry. It then sends the returned entry together with a Message2 that carries
 * this task's code, sequence and timestamp.
 */
package app.core;

import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.SortedSet;

public final class LastItemTask implements Runnable {
    public final HandlerHolder owner;
    public final int code;
    public final long sequence;
    public final long timestamp;

    public LastItemTask(HandlerHolder owner, int code, long sequence, long timestamp) {
        this.owner = owner;
        this.code = code;
        this.sequence = sequence;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        Pipeline2 callback = this.owner.callback;
        AdEvent events = callback.events;
        Key lastKey;
        // With no entries the key stays null, and addEntry is still called with it.
        if (((LinkedSet) events.entries).isEmpty()) {
            lastKey = null;
        } else {
            LinkedSet entries = (LinkedSet) events.entries;
            Object last;
            if (entries != null) {
                if (entries.isEmpty()) {
                    throw new NoSuchElementException();
                }
                // The last key is read by index at size - 1.
                last = entries.get(entries.size() - 1);
            } else if (entries instanceof SortedSet) {
                last = ((SortedSet) entries).last();
            } else {
                ListIterator iterator = entries.listIterator(0);
                do {
                    last = iterator.next();
                } while (iterator.hasNext());
            }
            lastKey = (Key) last;
        }

        final KeyHolder entry = callback.addEntry(lastKey);
        // The same entry is both the send target and the payload of the Message2.
        callback.send(entry, 1006, new Message2(entry, code, sequence, timestamp));
    }
}
