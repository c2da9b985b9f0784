/*
 * Receives load and format events for a child source and posts them again as the parent's events.
 * Each callback first calls resolveEventParameters to turn the child window index and period id
 * into the parent's. When that returns null the event is dropped; otherwise a task with the
 * resolved pair is posted to the registry's eventHandler, cast to EventPoster. The holder supplies
 * the active period ids, uid and firstWindowIndex used in the mapping.
 */
package app.core;

import android.util.Pair;

import java.io.IOException;

public final class EventListenerForwarder implements SourceEventListener, DrmEventListener {
    public final MediaSourceRegistry registry;
    public final SourceHolder holder;

    public EventListenerForwarder(MediaSourceRegistry registry, SourceHolder holder) {
        this.registry = registry;
        this.holder = holder;
    }

    /**
     * Maps a child window index and period id to the parent's, or returns null if the period
     * is not one of the holder's active periods.
     */
    public final Pair resolveEventParameters(int windowIndex, PeriodId periodId) {
        PeriodId childPeriodId = null;
        SourceHolder sourceHolder = this.holder;
        if (periodId != null) {
            int index = 0;
            while (true) {
                if (index >= sourceHolder.activePeriodIds.size()) {
                    childPeriodId = null;
                    break;
                }
                // Only window sequence numbers are compared, and the first active period that
                // matches is taken.
                if (((PeriodId) sourceHolder.activePeriodIds.get(index)).windowSequenceNumber == periodId.windowSequenceNumber) {
                    Object uid = sourceHolder.uid;
                    int sdkLevel = DeviceInfo.sdkLevel;
                    // The period uid becomes a pair of the holder uid and the child uid.
                    childPeriodId = periodId.copyWithPeriodUid(Pair.create(uid, periodId.periodUid));
                    break;
                }
                index++;
            }
            // A period id matching no active period nulls the whole event. A null period id skips
            // the search and yields a null second element.
            if (childPeriodId == null) {
                return null;
            }
        }
        // Window indices are offset by firstWindowIndex: child index 2 with firstWindowIndex 5 is
        // reported as 7.
        return Pair.create(Integer.valueOf(windowIndex + sourceHolder.firstWindowIndex), childPeriodId);
    }

    @Override
    public final void onLoadStarted(int i, PeriodId periodId, LoadInfo loadInfo, LoadData loadData, int retryCount) {
        final Pair a = resolveEventParameters(i, periodId);
        if (a != null) {
            ((EventPoster) this.registry.eventHandler).post(new LoadStartedTask(this, a, loadInfo, loadData, retryCount));
        }
    }

    @Override
    public final void onLoadError(int i, PeriodId periodId, LoadInfo loadInfo, LoadData loadData, final IOException iOException, final boolean z) {
        final Pair a = resolveEventParameters(i, periodId);
        if (a != null) {
            ((EventPoster) this.registry.eventHandler).post(new LoadErrorTask(this, a, loadInfo, loadData, iOException, z));
        }
    }

    @Override
    public final void onLoadCompleted(int i, PeriodId periodId, final LoadInfo loadInfo, final LoadData loadData) {
        final Pair a = resolveEventParameters(i, periodId);
        if (a != null) {
            ((EventPoster) this.registry.eventHandler).post(new LoadEventTask(this, a, loadInfo, loadData, 0));
        }
    }

    @Override
    public final void onFormatChanged(int i, PeriodId periodId, final LoadData loadData) {
        final Pair a = resolveEventParameters(i, periodId);
        if (a != null) {
            ((EventPoster) this.registry.eventHandler).post(new ForwardingTask(this, a, loadData, 12));
        }
    }

    @Override
    public final void onLoadCanceled(int i, PeriodId periodId, final LoadInfo loadInfo, final LoadData loadData) {
        final Pair a = resolveEventParameters(i, periodId);
        if (a != null) {
            ((EventPoster) this.registry.eventHandler).post(new LoadEventTask(this, a, loadInfo, loadData, 1));
        }
    }
}
