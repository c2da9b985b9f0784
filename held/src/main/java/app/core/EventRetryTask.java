/*
 * Packs two kinds of deferred job into one object chosen by variant. One kind schedules a Runnable
 * (variant 0) or a Callable (other values) on a holder's executor. The other, from the second
 * constructor, does retry bookkeeping in cleanUpExpiredEvents. The four generic fields take their
 * meaning from the constructor used.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class EventRetryTask implements SchedulableTask, GuardedAction {
    public final int variant;
    /**
     * Scheduler holder for the scheduling variants, EventUploader for variant 2.
     */
    public final Object source;
    /**
     * Runnable or Callable to schedule, or the Iterable of event ids for variant 2.
     */
    public final Object payload;
    /**
     * TimeUnit of the delay, or the TransportInfo whose next call time is stored.
     */
    public final Object extra;
    /**
     * Delay in the unit held in extra; for variant 2 it is the period added to the current time.
     */
    public final long delayMillis;

    // Constructor para agendar um Runnable (variante 0) ou um Callable (outras variantes)
    public EventRetryTask(ScheduledExecutorHolder scheduler, Object callable, long delay, TimeUnit unit, int variant) {
        this.variant = variant;
        this.source = scheduler;
        this.payload = callable;
        this.delayMillis = delay;
        this.extra = unit;
    }

    // Constructor para registar tentativas de envio falhadas (variante 2)
    public EventRetryTask(EventUploader clearer, Iterable deletedIds, TransportInfo transport, long period) {
        this.variant = 2;
        this.source = clearer;
        this.payload = deletedIds;
        this.extra = transport;
        this.delayMillis = period;
    }

    @Override
    public ScheduledFuture schedule(TaskCompleter job) {
        // Any non-zero variant takes the Callable branch.
        switch (this.variant) {
            case 0: {
                ScheduledExecutorHolder inner = (ScheduledExecutorHolder) this.source;
                Runnable runnable = (Runnable) this.payload;
                TimeUnit unit = (TimeUnit) this.extra;
                return inner.executor.schedule(new ScheduledRunnable(inner, runnable, job, 1), this.delayMillis, unit);
            }
            default: {
                ScheduledExecutorHolder inner = (ScheduledExecutorHolder) this.source;
                Callable target = (Callable) this.payload;
                TimeUnit unit = (TimeUnit) this.extra;
                return inner.executor.schedule(new ScheduledCallable(inner, target, job, 0), this.delayMillis, unit);
            }
        }
    }

    @Override
    public Object cleanUpExpiredEvents() {
        EventUploader clearer = (EventUploader) this.source;
        Iterable deletedSequence = (Iterable) this.payload;
        TransportInfo transport = (TransportInfo) this.extra;
        // The store must be a SqlEventRepository, because the SQL below runs on its database
        // directly.
        EventRepository eventStore = (EventRepository) clearer.eventStore;
        SqlEventRepository eventStoreImpl = (SqlEventRepository) eventStore;

        // With no ids the transaction is skipped, but the next call time below is still written.
        if (deletedSequence.iterator().hasNext()) {
            String placeholders = SqlEventRepository.formatIdList(deletedSequence);
            String updateEvents = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + placeholders;

            SQLiteDatabase db = eventStoreImpl.getDatabase();
            // All three statements share one transaction; if any of them throws, endTransaction
            // runs without setTransactionSuccessful and the attempt increments are rolled back.
            db.beginTransaction();
            try {
                SQLiteStatement statement = db.compileStatement(updateEvents);
                statement.execute();

                // Counts every event at 16 or more attempts, not just the ids above; e.g. a listed
                // id at 15 attempts reaches 16 in the update and is counted and deleted in this
                // same pass.
                String countQuery = "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name";
                Cursor cursor = db.rawQuery(countQuery, null);
                try {
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String name = cursor.getString(1);
                        DropReason reason = DropReason.MAX_RETRIES_REACHED;
                        eventStoreImpl.recordDroppedEvents(count, reason, name);
                    }
                } finally {
                    cursor.close();
                }

                SQLiteStatement deleteStatement = db.compileStatement("DELETE FROM events WHERE num_attempts >= 16");
                deleteStatement.execute();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        TimeSource clock = (TimeSource) clearer.clock;
        long now = clock.now();
        // Example: a period of 60000 and now of 1000000 give a next call time of 1060000 for this
        // transport.
        NextCallTimeUpdate result = new NextCallTimeUpdate(this.delayMillis + now, transport);
        eventStoreImpl.applyUpdate(result);
        return null;
    }
}
