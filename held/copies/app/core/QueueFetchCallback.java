/*
 * Completion callback for an ItemCache request, where kind chooses which of two pending requests
 * it finishes. Both paths log a warning for a non-zero status code and clear the matching pending
 * field whatever the outcome. While the cache queue still holds entries, they schedule fetchTask
 * again after 500 ms.
 */
package app.core;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.api.Status;

public final class QueueFetchCallback implements ResultListener5 {
    /**
     * 0 handles the id fetch and clears pendingIds; any other value handles the item fetch and
     * clears pendingItems.
     */
    public final int kind;
    public final ItemCache itemCache;

    public QueueFetchCallback(ItemCache itemCache, int i) {
        this.kind = i;
        this.itemCache = itemCache;
    }

    @Override
    public final void onResult(Result3 result) {
        int kind = this.kind;
        Result3 result3 = result;
        switch (kind) {
            case 0:
                Status status = result3.getStatus();
                int statusCode = status.X;
                ItemCache itemCache = this.itemCache;
                if (statusCode != 0) {
                    String message = "Error fetching queue item ids, statusCode=" + statusCode + ", statusMessage=" + status.Y;
                    Log.w((String) itemCache.logger.tag, itemCache.logger.format(message, new Object[0]));
                }
                // Cleared on success and failure alike, before the queue is checked.
                itemCache.pendingIds = null;
                if (!itemCache.queue.isEmpty()) {
                    Handler handler = itemCache.handler;
                    // Removing all earlier postings first leaves exactly one pending post of
                    // fetchTask on this handler, so repeated results restart the 500 ms delay
                    // instead of stacking runs.
                    handler.removeCallbacks(itemCache.fetchTask);
                    handler.postDelayed(itemCache.fetchTask, 500L);
                    return;
                }
                return;
            default:
                Status status2 = result3.getStatus();
                int statusCode2 = status2.X;
                ItemCache itemCache2 = this.itemCache;
                if (statusCode2 != 0) {
                    String message2 = "Error fetching queue items, statusCode=" + statusCode2 + ", statusMessage=" + status2.Y;
                    Log.w((String) itemCache2.logger.tag, itemCache2.logger.format(message2, new Object[0]));
                }
                itemCache2.pendingItems = null;
                if (!itemCache2.queue.isEmpty()) {
                    Handler handler2 = itemCache2.handler;
                    handler2.removeCallbacks(itemCache2.fetchTask);
                    handler2.postDelayed(itemCache2.fetchTask, 500L);
                    return;
                }
                return;
        }
    }
}
