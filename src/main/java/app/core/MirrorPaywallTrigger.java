/*
 * Tracks the app going to the background and coming back, and responds at most once per background
 * period. On a return within 30 minutes it checks purchase state. For users who have not
 * purchased, it bumps a stored counter and schedules unique deferred work whose delay comes from
 * preferences. markBackground must run before checkForegroundReturn can do anything, and
 * appContext must be assigned before any work can be scheduled.
 */
package app.core;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import android.content.Context;
import android.os.SystemClock;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.ResultKt;

public abstract class MirrorPaywallTrigger {
    public static final AtomicBoolean pending = new AtomicBoolean(false);
    /**
     * Based on elapsedRealtime, so wall-clock changes do not affect the 30-minute check.
     */
    public static volatile long backgroundTimestamp = 0;
    public static Context appContext;

    public static void markBackground(String reason) {
        // The timestamp is stored before the flag is raised, so a thread that sees pending as true
        // also sees this timestamp.
        backgroundTimestamp = SystemClock.elapsedRealtime();
        pending.set(true);
    }

    public static void checkForegroundReturn(String reason) {
        if (pending.get()) {
            // nếu background quá 30 phút → bỏ
            long elapsed = SystemClock.elapsedRealtime() - backgroundTimestamp;
            // 30 * 60 * 1000 is 1,800,000 ms. A return after 31 minutes clears the flag and shows
            // nothing.
            if (elapsed > 30 * 60 * 1000) {
                pending.set(false);
                return;
            }
            // chỉ show 1 lần
            if (pending.compareAndSet(true, false)) {
                showPaywallIfNeeded();
            }
        }
    }

    public static void showPaywallIfNeeded() {
        // The shared PurchaseManager is created on first use, before purchase state is queried.
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = new PurchaseManager();
        }
        boolean isPurchases = PurchaseManager.isPurchased();
        // For purchased users nothing is counted or scheduled.
        if (isPurchases) return;
        String keyTimeSpecial = "COUNT_TIME_MIRROR";
        int countValue = AppSettings.getCount();
        // The AppSettings count plus one is written under COUNT_TIME_MIRROR, and the AppSettings
        // count is then cleared. For example, a count of 2 stores 3.
        int count = Integer.parseInt(String.valueOf(countValue)) + 1;
        PrefsStore.putInt(count, keyTimeSpecial);
        AppSettings.clearCount();

        // Without appContext the counter is still updated, but no work is scheduled.
        if (appContext != null) {
            try {
                // The value read from preferences is used as the initial delay in seconds.
                long timeSecondShowPaywall = PrefsStore.getLong(30, "TIME_SECOND_SHOW_PAYWALL_IN_MIRROR");
                OneTimeWorkRequest req = (OneTimeWorkRequest) ((NotificationWorkerSpec) new NotificationWorkerSpec()
                        .setInitialDelay(timeSecondShowPaywall, TimeUnit.SECONDS)).build();
                WorkManager work = WorkManager.getInstance(appContext);
                List requests = Collections.singletonList(req);
                // Enqueued as unique work under a fixed name.
                work.enqueueUniqueWork("paywall_special_mirror", ExistingWorkPolicy.KEEP, requests);
            } catch (Throwable throwable) {
                // Any Throwable raised while scheduling is caught here, so it never reaches the
                // caller.
                ResultKt.createFailure(throwable);
            }
        }
    }
}
