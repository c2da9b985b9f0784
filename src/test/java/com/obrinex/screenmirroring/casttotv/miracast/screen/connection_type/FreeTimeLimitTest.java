package com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type;

import static app.core.CastDialogFragmentTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.startup.InitializationProvider;
import common.ActivityConnectionTypeBinding;
import app.core.PrefsStore;
import app.core.PurchaseManager;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** The free mirroring quota (Remote Config IS_LIMIT_TIME / MAX_TIME_MIRROR): past it, a free user meets the limit paywall. */
@RunWith(RobolectricTestRunner.class)
public class FreeTimeLimitTest {
    private Application app;

    @Before
    public void startApp() {
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: the screen's hand animation restarts forever
        onWifi();
        PurchaseManager.instance = null;
        Robolectric.setupContentProvider(InitializationProvider.class);
        app = RuntimeEnvironment.getApplication();
        PrefsStore.putBoolean("IS_LIMIT_TIME", true);
        PrefsStore.putInt(1, "MAX_TIME_MIRROR");
    }

    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
        PrefsStore.sharedPreferences.edit().clear().commit(); // the prefs outlive the test in this JVM: no purchase or limit leaks on
    }

    /** Taps "start" of system mirroring on a fresh mirror screen; returns what it opens (screens by class, others by action). */
    private List<String> startMirroring() {
        ConnectionTypeActivity screen = Robolectric.buildActivity(ConnectionTypeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        while (shadowOf(app).getNextStartedActivity() != null) { } // what opening the screen started
        ((ActivityConnectionTypeBinding) screen.getBinding()).miracastLayout.btnStart.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction());
        }
        return opened;
    }

    // Used up: starting system mirroring opens the limit paywall, which offers its plans (billing unavailable here:
    // load failure, unpaid); continuing with ads or a quota left lets the free user go on (ad first); premium goes
    // straight to the system's cast settings
    @Test
    public void pastTheLimitFreeUsersMeetThePaywall() {
        String paywall = PaywallLimitFullActivity.class.getName().replace(app.getPackageName(), "");
        PrefsStore.putInt(1, "COUNT_TIME_MIRROR");
        assertEquals(List.of(paywall), startMirroring());
        PaywallLimitFullActivity limit = Robolectric.buildActivity(PaywallLimitFullActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(limit.loadFailed);
        assertFalse(PurchaseManager.isPurchased());

        PrefsStore.putBoolean("IS_CONTINUE_WITH_ADS", true);
        assertFalse(startMirroring().contains(paywall));
        PrefsStore.putBoolean("IS_CONTINUE_WITH_ADS", false);
        PrefsStore.putInt(0, "COUNT_TIME_MIRROR");
        assertFalse(startMirroring().contains(paywall));

        PrefsStore.putInt(1, "COUNT_TIME_MIRROR");
        PrefsStore.putBoolean("PREFS_PURCHASED", true); // the test's own purchase
        List<String> system = startMirroring();
        assertTrue(system.contains("android.settings.CAST_SETTINGS") && !system.contains(paywall));
    }
}
