package com.obrinex.screenmirroring.casttotv.miracast.screen.iap;

import static app.core.CastDialogFragmentTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.startup.InitializationProvider;
import app.core.PrefsStore;
import app.core.PurchaseManager;
import app.core.SettingsBinding;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The limit paywall whose prices can't load (no Play store here). */
@RunWith(RobolectricTestRunner.class)
public class PaywallLimitFullActivityTest {
    @Before
    public void startApp() {
        onWifi();
        PurchaseManager.instance = null;
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
        PrefsStore.sharedPreferences.edit().clear().commit();
    }

    // Only the plans and the continue button give way to Reload and the failure line; the title and the
    // feature list stay, and Reload tries again into the same state
    @Test
    public void loadFailureHidesOnlyThePlans() {
        PaywallLimitFullActivity paywall = Robolectric.buildActivity(PaywallLimitFullActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        SettingsBinding b = (SettingsBinding) paywall.getBinding();
        b.layoutIap.retryText.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(paywall.loadFailed);
        assertTrue(b.textTitle.isShown() && b.textLabel3.isShown() && b.layoutIap.retryText.isShown());
        assertEquals(View.GONE, b.layoutRate.getVisibility());
        assertEquals(View.GONE, b.layoutShare.getVisibility());
        assertTrue(b.layoutIap.getRoot().getTop() > b.dividerTop.getTop()); // in the plans' place, under the feature list
    }
}
