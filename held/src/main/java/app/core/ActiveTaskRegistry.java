/*
 * Keeps a process-wide concurrent map of active tasks and checks that it is empty, failing with
 * the exception built from the first remaining value.
 */
package app.core;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ActiveTaskRegistry {
    public static final ConcurrentHashMap tasks = new ConcurrentHashMap();

    public static void assertEmpty() {
        Iterator iterator = tasks.values().iterator();
        if (iterator.hasNext()) {
            throw ThriftUtil.unexpectedEntry(iterator);
        }
    }
}
