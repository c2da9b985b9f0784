/*
 * Base for media sources that several callers share. The first caller to prepare it fixes the
 * looper thread and starts subclass preparation. Later callers join and, once a timeline exists,
 * are enabled and handed it at once. Subclasses publish timelines through refreshSourceInfo, and
 * onEnabled and onDisabled fire only when the enabled set switches between empty and non-empty.
 */
package app.core;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource {

    public final ArrayList sourceListeners;
    public final HashSet enabledListeners;
    public final EventDispatcher mediaEventDispatcher;
    public final DrmDispatcher drmEventDispatcher;
    /**
     * Captured by the first prepareSource call; null means unprepared, and releaseSource resets it
     * when the last caller leaves.
     */
    public Looper looper;
    public BaseTimeline timeline;
    public PlayerInfo playerId;

    public BaseMediaSource() {
        this.sourceListeners = new ArrayList(1);
        this.enabledListeners = new HashSet(1);
        this.mediaEventDispatcher = new EventDispatcher(9, new CopyOnWriteArrayList(), null);
        this.drmEventDispatcher = new DrmDispatcher(new CopyOnWriteArrayList(), null, 26, false);
    }

    public abstract SourceItem getMediaItem();

    public abstract void maybeThrowError();

    public abstract SourcePeriod createPeriod(Key id, BufferAllocator allocator, long startPositionUs);

    public abstract void releasePeriod(SourcePeriod mediaPeriod);

    public abstract void setMediaItem(SourceItem mediaItem);

    public void onPrepared() {
    }

    public void onReleased() {
    }

    public void onEnabled() {
    }

    public void onDisabled() {
    }

    /**
     * The timeline is stored before notifying, so a caller that prepares later receives it
     * straight away in prepareSource.
     */
    public final void refreshSourceInfo(BaseTimeline timeline) {
        this.timeline = timeline;
        ArrayList arrayList = this.sourceListeners;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((SourceCaller) arrayList.get(i)).onSourceInfoRefreshed(this, timeline);
        }
    }

    public final void removeEventListener(SourceEventListener eventListener) {
        // A CopyOnWriteArrayList iterator walks a snapshot, so removing while looping is allowed;
        // every entry whose listener is identical to the argument is removed.
        Iterator it = ((CopyOnWriteArrayList) mediaEventDispatcher.listeners).iterator();
        while (it.hasNext()) {
            SourceListenerEntry handlerAndListener = (SourceListenerEntry) it.next();
            if (handlerAndListener.listener == eventListener) {
                ((CopyOnWriteArrayList) mediaEventDispatcher.listeners).remove(handlerAndListener);
            }
        }
    }

    public final void removeDrmEventListener(DrmEventListener drmEventListener) {
        Iterator it = ((CopyOnWriteArrayList) drmEventDispatcher.listeners).iterator();
        while (it.hasNext()) {
            DrmListenerEntry eventDispatcher = (DrmListenerEntry) it.next();
            if (eventDispatcher.listener == drmEventListener) {
                ((CopyOnWriteArrayList) drmEventDispatcher.listeners).remove(eventDispatcher);
            }
        }
    }

    public final void prepareSource(SourceCaller caller, TransferCallback mediaTransferListener, PlayerInfo playerId) {
        Looper looper = Looper.myLooper();
        Looper looper2 = this.looper;
        // Passes only when no looper is stored yet or the calling thread's looper matches the
        // stored one.
        Preconditions2.checkArgument(looper2 == null || looper2 == looper);
        this.playerId = playerId;
        BaseTimeline timeline = this.timeline;
        this.sourceListeners.add(caller);
        // The first caller goes straight into the enabled set without onEnabled; while no timeline
        // exists, later callers wait for refreshSourceInfo instead.
        if (this.looper == null) {
            this.looper = looper;
            this.enabledListeners.add(caller);
            prepareSourceInternal(mediaTransferListener);
        } else if (timeline != null) {
            enableSource(caller);
            caller.onSourceInfoRefreshed(this, timeline);
        }
    }

    public abstract void prepareSourceInternal(TransferCallback mediaTransferListener);

    public final void enableSource(SourceCaller caller) {
        // Fails fast when the source has not been prepared yet
        this.looper.getClass();
        HashSet hashSet = this.enabledListeners;
        boolean isEmpty = hashSet.isEmpty();
        hashSet.add(caller);
        // Example: enabling A then B calls onEnabled once, for A, because the set was empty only
        // then.
        if (isEmpty) {
            onEnabled();
        }
    }

    public final void disableSource(SourceCaller caller) {
        HashSet hashSet = this.enabledListeners;
        boolean isEmpty = hashSet.isEmpty();
        hashSet.remove(caller);
        // Removing a caller from an already empty set triggers nothing.
        if (!isEmpty && hashSet.isEmpty()) {
            onDisabled();
        }
    }

    public final void releaseSource(SourceCaller caller) {
        ArrayList arrayList = this.sourceListeners;
        arrayList.remove(caller);
        // When the last caller leaves, the enabled set is cleared without calling onDisabled.
        if (arrayList.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.playerId = null;
            this.enabledListeners.clear();
            releaseSourceInternal();
        } else {
            disableSource(caller);
        }
    }

    public abstract void releaseSourceInternal();
}
