/*
 * Measures how long the current screen has been shown and turns that time into an engagement event
 * once enough time has passed. recordEngagement measures from the last screen or event mark and
 * attaches the current screen's parameters. It logs the event unless only logging is asked for,
 * then moves the screen mark forward and restarts the timer.
 */
package app.core;

import android.os.Bundle;
import android.os.SystemClock;

public final class EngagementRecorder {
    public final SessionComponent host;
    public long lastEventTime;
    public long lastScreenTime;
    public final EngagementTimer timer;

    public EngagementRecorder(SessionComponent host) {
        this.host = host;
        this.timer = new EngagementTimer(this, (AnalyticsService) this.host.service, 1);
        ((AnalyticsService) this.host.service).clock.getClass();
        // Both marks start from one boot-relative clock reading, so the first call measures from
        // construction.
        this.lastEventTime = SystemClock.elapsedRealtime();
        this.lastScreenTime = this.lastEventTime;
    }

    public final boolean recordEngagement(long nowMs, boolean ignoreMinTime, boolean logOnly) {
        long timeSinceScreen;
        this.host.checkThread();

        this.host.checkInitialized();
        AnalyticsService app = (AnalyticsService) this.host.service;
        boolean active = app.isActive();
        DiagnosticLog log = app.log;
        // While the service is active, every call stores the wall-clock time as the last active
        // time, even when no event is sent.
        if (active) {
            PersistedState storage = app.storage;
            AnalyticsService.ensureStorage(storage);
            LongPreference lastActiveTime = storage.lastActiveTime;
            app.clock.getClass();
            lastActiveTime.set(System.currentTimeMillis());
        }
        long timeSinceScreen2 = nowMs - this.lastScreenTime;
        // Example: lastScreenTime 5000 and nowMs 5400 give 400 ms, below 1000, so unless
        // ignoreMinTime is set the call returns false and leaves both marks unchanged.
        if (ignoreMinTime || timeSinceScreen2 >= 1000) {
            // With logOnly, the time since the screen mark is reported and lastEventTime is kept;
            // otherwise the time since the last event is reported and that mark moves to nowMs.
            if (logOnly) {
                timeSinceScreen = timeSinceScreen2;
            } else {
                timeSinceScreen = nowMs - this.lastEventTime;
                this.lastEventTime = nowMs;
            }
            AnalyticsService.ensureLog(log);
            log.verbose.log(timeSinceScreen, "Recording user engagement, ms");
            Bundle engagementBundle = new Bundle();
            engagementBundle.putLong("_et", timeSinceScreen);
            boolean featureDisabled = !app.config.isFeatureEnabled();
            ScreenTracker screenTracker = app.screenTracker;
            AnalyticsService.ensureInitialized(screenTracker);
            BundleUtils.putScreenParams(screenTracker.getCurrentScreen(featureDisabled), engagementBundle, true);
            if (!logOnly) {
                EventLogger eventLogger = app.eventLogger;
                AnalyticsService.ensureInitialized(eventLogger);
                eventLogger.logEvent("auto", engagementBundle, "_e");
            }
            this.lastScreenTime = nowMs;
            ScheduledTask task = this.timer;
            // Cancelling first restarts the configured interval from this recording.
            task.cancel();
            task.schedule((Long) ConfigFlags.engagementInterval.get(null));
            return true;
        }
        AnalyticsService.ensureLog(log);
        log.verbose.log(timeSinceScreen2, "Screen exposed for less than 1000 ms. Event not sent. time");
        return false;
    }
}
