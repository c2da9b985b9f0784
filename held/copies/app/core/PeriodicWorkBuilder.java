/*
 * Builds periodic work requests: the constructor fixes the repeat interval at one day, and
 * createRequest rejects expedited specs before wrapping the inherited id, spec and set into a
 * request.
 */
package app.core;

import androidx.work.impl.model.WorkSpec;

import java.util.LinkedHashSet;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class PeriodicWorkBuilder extends BaseDialog2 {
    public PeriodicWorkBuilder(Class cls) {
        super(cls);
        // 24 hours converts to 86,400,000 ms, which becomes the spec's period.
        TimeUnit repeatIntervalTimeUnit = TimeUnit.HOURS;
        Intrinsics.checkNotNullParameter(repeatIntervalTimeUnit, "repeatIntervalTimeUnit");
        ((WorkSpec) this.workSpec).setPeriodic(repeatIntervalTimeUnit.toMillis(24));
    }

    @Override
    public final ScheduledWork createRequest() {
        // Expedited specs are rejected only here, when the request is built, not when the flag is
        // set.
        if (((WorkSpec) this.workSpec).expedited) {
            throw new IllegalArgumentException("PeriodicWorkRequests cannot be expedited");
        }
        // The inherited database and dialog fields are cast to the request's UUID and
        // LinkedHashSet arguments.
        return new PeriodicWorkStatusChecker((UUID) this.database, (WorkSpec) this.workSpec, (LinkedHashSet) this.dialog);
    }

    @Override
    public final BaseDialog2 toBuilder() {
        return this;
    }
}
