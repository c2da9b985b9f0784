/*
 * Connects a CacheLoader to its subscription. On subscribe it builds the load session from the
 * loader's config, marks the loader started and flushes the items queued before that point to the
 * handler. On error it reports the failure to the loader.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class CacheLoadObserver extends CoroutineIntrinsics {
    public final ObserverHolder holder;

    public CacheLoadObserver(ObserverHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(TaggedHolder2 d) {
        holder.subscription = d;
        holder.state = new LoadSession((TaggedHolder2) holder.subscription, ((CacheLoader) holder.source).loadConfig, ((CacheLoader) holder.source).loadOptions, SharedHelpers.getSupportedItems());
        CacheLoader loader = (CacheLoader) holder.source;
        ArrayList list = new ArrayList<>();
        // Take the pending items under the write lock, then hand them to the handler.
        ((ReadWriteLock) loader.lock).writeLock().lock();
        try {
            // Setting state and draining the queue under one lock means no other holder of the
            // lock can see state 1 while items are still queued.
            loader.state = 1;
            list.addAll(loader.pendingItems);
            loader.pendingItems.clear();
        } finally {
            ((ReadWriteLock) loader.lock).writeLock().unlock();
        }
        loader.handler.post(new PendingItemsDispatcher(list, loader.state, null));
    }

    @Override
    public void onError(Throwable e) {
        ((CacheLoader) holder.source).onLoadFailed(e);
    }
}
