/*
 * Runs one deferred analytics call on the service's screenAnalytics, chosen by a type code fixed
 * by the constructor used: code 1 logs an event with a Bundle, code 0 requests user properties for
 * a listener. Both paths reuse the payload field, cast back to whatever the matching constructor
 * stored. When the task is skipped, only the listener form answers, with null.
 */
package app.core;

import android.os.Bundle;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class MeasurementEventTask extends TimedTask {
    /**
     * 1 for the Bundle constructor and 0 for the listener one; execute and onSkipped switch on it,
     * so any value other than 0 takes the logging path.
     */
    public final int type;
    public final String eventName;
    public final String origin;
    /**
     * Holds a Bundle when type is 1 and a ScreenListener when type is 0; the casts in execute rely
     * on that pairing.
     */
    public final Object payload;
    public final boolean includeInternal;
    public final MeasurementService appMeasurement;

    public MeasurementEventTask(MeasurementService appMeasurement, String eventName, String origin, Bundle bundle, boolean includeInternal) {
        super(appMeasurement, true);
        type = 1;
        this.eventName = eventName;
        this.origin = origin;
        payload = bundle;
        this.includeInternal = includeInternal;
        this.appMeasurement = appMeasurement;
    }

    public MeasurementEventTask(MeasurementService appMeasurement, String eventName, String origin, boolean includeInternal, ScreenListener listener) {
        super(appMeasurement, true);
        type = 0;
        this.eventName = eventName;
        this.origin = origin;
        this.includeInternal = includeInternal;
        payload = listener;
        Objects.requireNonNull(appMeasurement);
        this.appMeasurement = appMeasurement;
    }


    @Override
    public final void execute() {
        switch (this.type) {
            case 0:
                ScreenAnalytics screenAnalytics = this.appMeasurement.screenAnalytics;
                // Kotlin's checkNotNull throws NullPointerException if the service's
                // screenAnalytics is null when the task runs.
                Intrinsics.checkNotNull(screenAnalytics);
                screenAnalytics.getUserProperties(this.eventName, this.origin, this.includeInternal, (ScreenListener) this.payload);
                break;
            default:
                // The inherited creationTimeMillis and startElapsedMillis are passed on unchanged
                // to the logging call.
                long j = this.creationTimeMillis;
                long j2 = this.startElapsedMillis;
                ScreenAnalytics screenAnalytics2 = this.appMeasurement.screenAnalytics;
                Intrinsics.checkNotNull(screenAnalytics2);
                screenAnalytics2.logEventWithElapsedTime(this.eventName, this.origin, (Bundle) this.payload, this.includeInternal, true, j, j2);
                break;
        }
    }


    @Override
    public void onSkipped() {
        switch (this.type) {
            case 0:
                ((ScreenListener) this.payload).onResult(null);
                return;
            default:
                return;
        }
    }
}
