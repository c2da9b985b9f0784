package com.obrinex.screenmirroring.casttotv.miracast.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import androidx.startup.InitializationProvider;
import androidx.work.ListenableWorker;
import androidx.work.Data;
import androidx.work.WorkerParameters;
import android.content.Context;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.Collections;
import java.util.UUID;
import kotlinx.coroutines.Dispatchers;
import app.core.PrefsStore;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.RemoteControlActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.start.StartActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.trans_activity.LocalDirectionalActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import samsung.SamsungRemoteFragment;

/** The reminder workers: what each posts, and for whom. */
@RunWith(RobolectricTestRunner.class)
public class NotificationWorkersTest {
    private NotificationManager nm;

    @Before
    public void startApp() {
        Robolectric.setupContentProvider(InitializationProvider.class); // the app's startup, as on the phone
        // androidx.startup opens the prefs file once per test JVM: start each test from empty prefs
        PrefsStore.sharedPreferences.edit().clear().commit();
        nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    /** Runs the worker as WorkManager would (its scheduler does not run jobs here); returns notification id, or null. */
    private Notification run(Class<? extends ListenableWorker> worker, int id) throws Exception {
        nm.cancelAll();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, Dispatchers.getDefault(), null, null, null, null);
        ListenableWorker w = worker.getConstructor(Context.class, WorkerParameters.class).newInstance(RuntimeEnvironment.getApplication(), params);
        ListenableFuture<ListenableWorker.Result> result = w.startWork();
        for (int i = 0; i < 300 && !result.isDone(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(ListenableWorker.Result.success(), result.get());
        return shadowOf(nm).getNotification(id);
    }

    private static Intent tap(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    // The remote reminder names the brand last used, and opens the app through the trampoline marked FROM_REMOTE
    @Test
    public void remoteReminderUsesTheStoredBrandsText() throws Exception {
        PrefsStore.putString("NOTIFY_REMOTE_BRAND", "Fire");
        Notification n = run(NotificationWorkerRemote.class, 323);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cast_9_remote_control), n.extras.getString(Notification.EXTRA_TITLE));

        PrefsStore.putString("TITLE_NOTIFY_REMOTE_FIRE", "Your Fire TV remote is ready");
        n = run(NotificationWorkerRemote.class, 323);
        assertEquals("Your Fire TV remote is ready", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(LocalDirectionalActivity.class.getName(), tap(n).getComponent().getClassName());
        assertEquals(true, tap(n).getBooleanExtra("FROM_REMOTE", false));
    }

    // Tapping the remote reminder passes the trampoline and the splash on to the remote of the brand last used, not to main
    @Test
    public void remoteReminderTapOpensTheStoredBrandsRemote() throws Exception {
        PrefsStore.putBoolean("FIST_OPEN", false); // not the first open (that goes to onboarding)
        PrefsStore.putString("NOTIFY_REMOTE_BRAND", "SAMSUNG_TV");
        Robolectric.buildActivity(LocalDirectionalActivity.class, tap(run(NotificationWorkerRemote.class, 323))).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(StartActivity.class, app.getNextStartedActivity()).setup();
        for (int i = 0; i < 300 && app.peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        RemoteControlActivity remote = Robolectric.buildActivity(RemoteControlActivity.class, app.getNextStartedActivity()).setup().get();
        assertTrue(remote.getSupportFragmentManager().findFragmentById(R.id.containerFragment) instanceof SamsungRemoteFragment);
    }

    // "Free time reset" goes to free users only, and not once they chose to continue with ads
    @Test
    public void resetTimeReminderOnlyForLimitedFreeUsers() throws Exception {
        PrefsStore.putBoolean("PREFS_IAA_IAP_PLAN", false);
        assertNull(run(NotificationWorkerResetTime.class, 555));
        PrefsStore.putBoolean("IS_LIMIT_TIME", true);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_title_d1),
                run(NotificationWorkerResetTime.class, 555).extras.getString(Notification.EXTRA_TITLE));
        PrefsStore.putBoolean("IS_CONTINUE_WITH_ADS", true);
        assertNull(run(NotificationWorkerResetTime.class, 555));
        PrefsStore.putBoolean("IS_CONTINUE_WITH_ADS", false);
        PrefsStore.putBoolean("PREFS_PURCHASED", true);
        assertNull(run(NotificationWorkerResetTime.class, 555));
    }

    // The special offer opens the paywall marked "special", at most eight times, and never for purchasers
    @Test
    public void specialOfferReminderAtMostEightTimesForFreeUsers() throws Exception {
        Notification n = run(NotificationWorkerPaywallSpecial.class, 111);
        assertEquals(BillActivity.class.getName(), tap(n).getComponent().getClassName());
        assertEquals("special", tap(n).getStringExtra("PREFS_IAP_SHOW_FROM"));
        for (int day = 2; day <= 8; day++) assertEquals(true, run(NotificationWorkerPaywallSpecial.class, 111) != null);
        assertNull(run(NotificationWorkerPaywallSpecial.class, 111));

        PrefsStore.putInt(0, "COUNT_DAY_SHOW_NOTIFY_SPECIAL");
        PrefsStore.putBoolean("PREFS_PURCHASED", true);
        assertNull(run(NotificationWorkerPaywallSpecial.class, 111));
    }
}
