/*
 * Recycles message nodes through a static list shared by all threads. obtain reuses the last
 * pooled node or makes a new one, and recycle clears a node and returns it to the list.
 */
package app.core;

import java.util.ArrayList;

public final class MessagePool {
    public static final ArrayList pool = new ArrayList();
    public Object payload;
    public MessagePool next;
    public MessageTarget target;

    public static MessagePool obtain(MessageTarget target, Object payload) {
        ArrayList arrayList = pool;
        synchronized (arrayList) {
            int size = arrayList.size();
            if (size > 0) {
                // Removing the last element avoids shifting the rest of the list.
                MessagePool messagePool = (MessagePool) arrayList.remove(size - 1);
                messagePool.payload = payload;
                messagePool.target = target;
                messagePool.next = null;
                return messagePool;
            }
        }
        MessagePool messagePool2 = new MessagePool();
        messagePool2.payload = payload;
        messagePool2.target = target;
        return messagePool2;
    }

    public static void recycle(MessagePool messagePool) {
        messagePool.payload = null;
        messagePool.target = null;
        messagePool.next = null;
        ArrayList arrayList = pool;
        synchronized (arrayList) {
            // The pool stops growing at 10000 nodes, and extra cleared nodes are left for garbage
            // collection. A recycled node must not be used again by its caller.
            if (arrayList.size() < 10000) {
                arrayList.add(messagePool);
            }
        }
    }
}
