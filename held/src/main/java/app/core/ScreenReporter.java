/*
 * Task queued on a MeasurementService that asks the service's ScreenAnalytics for the current
 * screen name or screen class and hands the answer to a ScreenListener. When the task runs,
 * execute forwards the listener to the matching query; when it is skipped instead, the listener
 * receives null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenReporter extends TimedTask {
    public final int screenType;

    public final ScreenListener listener;

    public final MeasurementService owner;

    public ScreenReporter(MeasurementService measurementService, ScreenListener screenListener, int screenType) {
        super(measurementService, true);
        this.screenType = screenType;
        this.listener = screenListener;
        this.owner = measurementService;
    }

    @Override
    public final void execute() {
        // screenType 0 asks for the screen name; any other value, such as 1, asks for the screen
        // class.
        switch (this.screenType) {
            case 0:
                ScreenAnalytics screenAnalytics = this.owner.analytics;
                // Throws if the service's analytics is still null when the task runs.
                Intrinsics.checkNotNull(screenAnalytics);
                screenAnalytics.getCurrentScreenName(this.listener);
                return;
            default:
                ScreenAnalytics screenAnalytics2 = this.owner.analytics;
                Intrinsics.checkNotNull(screenAnalytics2);
                screenAnalytics2.getCurrentScreenClass(this.listener);
                return;
        }
    }

    @Override
    public final void onSkipped() {
        // Both branches deliver null, so the listener always gets one answer even when nothing
        // ran.
        switch (this.screenType) {
            case 0:
                this.listener.deliverResult(null);
                return;
            default:
                this.listener.deliverResult(null);
                return;
        }
    }
}
