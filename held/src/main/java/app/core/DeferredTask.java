/*
 * Runs deferred work in one of two modes fixed by the constructor. In kind 0, run calls execute
 * and records on the operation object either success or a FailureState holding whatever was
 * thrown. In kind 1, run calls executeWithLock while holding the ClientLock's Lock, and any
 * RuntimeException is posted to the client's handler. The static cancelWorkRecursively walks from
 * a work id through every work that depends on it and marks unfinished specs cancelled in the
 * database; it then stops the root id's worker and cancels the root id in each scheduler.
 */
package app.core;

import android.os.Handler;

import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;

public abstract class DeferredTask implements Runnable {
    /**
     * Mode read by run: 0 means payload is the operation object set up by the no-argument
     * constructor, and any other value means payload is a ClientLock.
     */
    public final int kind;
    public final Object payload;

    public static CancelWorkTask newCancelRunnable(WorkManagerImpl impl, String tag) {
        return new CancelWorkTask(impl, tag, 1);
    }

    public abstract void execute();

    public abstract void executeWithLock();

    public DeferredTask(ClientLock lock2) {
        this.kind = 1;
        this.payload = lock2;
    }

    public DeferredTask() {
        this.kind = 0;
        this.payload = new JsonOptions(1);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                JsonOptions operation = (JsonOptions) this.payload;
                try {
                    execute();
                    // Reached only when execute returns normally. Any Throwable, Errors included,
                    // is stored as a FailureState instead of being rethrown.
                    operation.setState(JsonOptions.SUCCESS);
                    return;
                } catch (Throwable th2) {
                    operation.setState(new FailureState(th2));
                    return;
                }
            default:
                ClientLock lock2 = (ClientLock) this.payload;
                Lock lock = lock2.lock;
                lock.lock();
                try {
                    // Thread.interrupted also clears the flag, so an interrupted thread skips the
                    // work this time and the finally block still releases the lock.
                    if (!Thread.interrupted()) {
                        executeWithLock();
                    }
                    return;
                } catch (RuntimeException e) {
                    Handler handler = lock2.client.handler;
                    // Message code 2 carries the exception to the client's handler instead of
                    // letting it escape run.
                    handler.sendMessage(handler.obtainMessage(2, e));
                    return;
                } finally {
                    lock2.lock.unlock();
                }
        }
    }

    /**
     * Breadth-first walk: the queue starts with str, and each id taken from it adds its dependent
     * ids.
     */
    public static void cancelWorkRecursively(WorkManagerImpl impl, String str) {
        WorkDatabase database = impl.workDatabase;
        WorkSpecDao workSpecDao2 = database.workSpecDao();
        DependencyDao dependencyDao2 = database.dependencyDao();
        LinkedList linkedList = new LinkedList();
        linkedList.add(str);
        while (!linkedList.isEmpty()) {
            String str2 = (String) linkedList.remove();
            WorkSpecDaoImpl specDaoImpl = (WorkSpecDaoImpl) workSpecDao2;
            WorkInfoState state = specDaoImpl.getState(str2);
            // SUCCEEDED and FAILED specs keep their state, and every other state is overwritten.
            // Dependents of finished work are still queued below.
            if (!(state == WorkInfoState.SUCCEEDED || state == WorkInfoState.FAILED)) {
                // Mark the work spec as cancelled inside a transaction
                BaseRoomDatabase roomDatabase = specDaoImpl.database;
                roomDatabase.assertNotSuspendingTransaction();
                SharedStatement statement = specDaoImpl.setCancelledStatement;
                BoundStatement bound = statement.acquire();
                if (str2 == null) {
                    bound.bindNull(1);
                } else {
                    bound.bindString(1, str2);
                }
                roomDatabase.beginTransaction();
                try {
                    bound.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                    // The shared statement goes back only after the transaction has ended, so the
                    // next queued id can acquire it again.
                    statement.release(bound);
                }
            }
            linkedList.addAll(((SharedHolder) dependencyDao2).getDependentWorkIds(str2));
        }
        // Only the root id reaches the processor and the schedulers. Dependents are cancelled in
        // the database alone.
        WorkProcessor processor = impl.processor;
        WorkerState worker;
        // Recording the id as cancelled and removing its worker happen together under the
        // processor lock. The interrupt runs after the lock is released.
        synchronized (processor.lock) {
            Logger3.getInstance().getClass();
            processor.cancelledIds.add(str);
            worker = processor.removeWorker(str);
        }
        WorkProcessor.interrupt(worker, 1);
        for (WorkerRegistry d : (List<WorkerRegistry>) impl.schedulers) {
            d.cancel(str);
        }
    }
}
