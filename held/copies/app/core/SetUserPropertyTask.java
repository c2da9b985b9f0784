/*
 * Deferred task that, when run, records a user property on the analytics object held by a
 * MeasurementService, stamped with the creation time kept by TimedTask.
 */
package app.core;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class SetUserPropertyTask
        extends TimedTask {
    public final String origin;
    public final String name;
    public final Object value;
    public final boolean overwrite;
    public final MeasurementService measurementHost;

    public SetUserPropertyTask(MeasurementService measurementHost, String origin,
                               String name, Object value, boolean overwrite) {
        super(measurementHost, true);
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.overwrite = overwrite;
        this.measurementHost = Objects.requireNonNull(measurementHost);
    }

    @Override
    public final void execute() {
        ScreenAnalytics analytics = measurementHost.analytics;
        // Throws if the service has no analytics attached when the task runs. The raw value is
        // wrapped in RawValue before it is passed on.
        Intrinsics.checkNotNull(analytics);
        analytics.setUserProperty(origin, name, new RawValue(value), overwrite, creationTimeMillis);
    }
}
