/*
 * A Runnable base that records wall-clock and elapsed-realtime timestamps at construction. When
 * run, it calls the subclass's execute unless the service has shut down. A shutdown or a thrown
 * exception both lead to onSkipped, and an exception first goes to the service's handleError
 * together with reportFailures.
 */
package app.core;

import android.os.SystemClock;

import java.util.Objects;

public abstract class TimedTask implements Runnable {
    public final MeasurementService job;
    public final long creationTimeMillis;
    public final long startElapsedMillis;
    public final boolean reportFailures;

    public TimedTask(MeasurementService job, boolean reportFailure) {
        Objects.requireNonNull(job);
        this.job = job;
        this.creationTimeMillis = System.currentTimeMillis();
        this.startElapsedMillis = SystemClock.elapsedRealtime();
        this.reportFailures = reportFailure;
    }

    public void onSkipped() {
        // No operation
    }

    @Override
    public final void run() {
        MeasurementService apiScope = this.job;
        if (apiScope.shutdown) {
            this.onSkipped();
            return;
        }

        try {
            execute();
        } catch (Exception e) {
            apiScope.handleError(e, false, reportFailures);
            this.onSkipped();
        }
    }

    public abstract void execute();
}
