/*
 * Packs one deferred action into a Runnable. The type code set at construction picks which branch
 * of run executes, and that branch reinterprets the untyped fields target, param and value. The
 * actions are: setting a typeface, forwarding a callback event, promoting a cache node in access
 * order, handing an intent to a handler, posting a notification, applying an update under a lock,
 * and passing values from a set of holders to a consumer. All fields are final, so the same
 * instance can be posted and run more than once.
 */
package app.core;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

public final class ActionRunnable2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object param;
    public final int value;

    /**
     * General constructor where the caller picks the type. Only 0 to 5 reach a specific case, and
     * any other value falls to the default branch.
     */
    public ActionRunnable2(int value, int type, Object target, Object param) {
        this.type = type;
        this.target = target;
        this.param = param;
        this.value = value;
    }

    public ActionRunnable2(BoundedCache cache, CacheNode node, int value) {
        this.type = 2;
        this.param = cache;
        this.value = value;
        this.target = node;
    }

    /**
     * Suits branches that read a Parcelable from target, such as the Bundle in case 1 and the
     * Notification in case 4.
     */
    public ActionRunnable2(Object param, int value, Parcelable parcelable, int type) {
        this.type = type;
        this.param = param;
        this.value = value;
        this.target = parcelable;
    }

    /**
     * Type 6 has no case of its own, so run handles it in the default branch.
     */
    public ActionRunnable2(CopyOnWriteArraySet set, int value, Consumer2 consumer) {
        this.type = 6;
        this.target = set;
        this.value = value;
        this.param = consumer;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((TextView) this.target).setTypeface((Typeface) this.param, this.value);
                break;
            case 1:
                ((CallbackWrapper) this.param).callback.onEvent(this.value, (Bundle) this.target);
                break;
            case 2:
                // Adds to the pending count and moves the node to the end of the access order.
                BoundedCache boundedCache = (BoundedCache) this.param;
                AtomicLong pendingCount = boundedCache.pendingCount;
                // value is the delta added to the pending count; for example, a count of 5 with
                // value 2 becomes 7.
                pendingCount.lazySet(pendingCount.get() + this.value);
                CacheNode node = (CacheNode) this.target;
                LinkedDeque deque = boundedCache.accessOrder;
                // A node missing from the deque stays where it is, and a node already at the tail
                // needs no move.
                if (deque.contains(node) && node != deque.last) {
                    CacheNode previous = node.previous;
                    CacheNode next = node.next;
                    // A null previous means the node was first, so the head advances to its
                    // successor.
                    if (previous == null) {
                        deque.first = next;
                    } else {
                        previous.next = next;
                        node.previous = null;
                    }
                    if (next == null) {
                        deque.last = previous;
                    } else {
                        next.previous = previous;
                        node.next = null;
                    }
                    // Once unlinked, the node is appended after the current tail; if the deque is
                    // empty, it becomes both first and last.
                    DequeNode oldLast = deque.last;
                    deque.last = node;
                    if (oldLast == null) {
                        deque.first = node;
                    } else {
                        ((CacheNode) oldLast).next = node;
                        node.previous = (CacheNode) oldLast;
                    }
                }
                // afterAccess runs whether or not the node moved.
                boundedCache.afterAccess();
                break;
            case 3:
                ((IntentHandler) this.target).handle((Intent) this.param, this.value);
                break;
            case 4:
                ((SystemForegroundService) this.param).mNotificationManager.notify(this.value, (Notification) this.target);
                break;
            case 5:
                StateOwner owner = (StateOwner) this.target;
                UpdateEvent event = (UpdateEvent) this.param;
                int eventValue = this.value;
                synchronized (owner.lock) {
                    owner.applyUpdate(event, eventValue);
                }
                break;
            default:
                Iterator iterator = ((CopyOnWriteArraySet) this.target).iterator();
                while (iterator.hasNext()) {
                    Consumer2 consumer2 = (Consumer2) this.param;
                    int flag = this.value;
                    ValueHolder2 valueHolder2 = (ValueHolder2) iterator.next();
                    // Completed holders are skipped entirely: they are neither flagged nor passed
                    // to the consumer.
                    if (!valueHolder2.completed) {
                        // A flag of -1 means nothing is added to the holder's state.
                        if (flag != -1) {
                            valueHolder2.stateHolder.add(flag);
                        }
                        valueHolder2.checked = true;
                        consumer2.accept(valueHolder2.value);
                    }
                }
                break;
        }
    }
}
