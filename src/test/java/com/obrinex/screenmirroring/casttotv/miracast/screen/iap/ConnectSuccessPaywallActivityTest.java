package com.obrinex.screenmirroring.casttotv.miracast.screen.iap;

import static app.core.CastDialogFragmentTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.startup.InitializationProvider;
import app.core.LayoutConnectSuccessPaywallHolidayBinding;
import app.core.PrefsStore;
import app.core.PurchaseManager;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The paywall after a TV connects: its Remote Config layout, unpaid with no Play store, and where closing leads. */
@RunWith(RobolectricTestRunner.class)
public class ConnectSuccessPaywallActivityTest {
    private Application app;

    @Before
    public void startApp() {
        onWifi();
        PurchaseManager.instance = null;
        Robolectric.setupContentProvider(InitializationProvider.class);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
        PrefsStore.sharedPreferences.edit().clear().commit(); // the prefs outlive the test in this JVM: no purchase or limit leaks on
    }

    private ConnectSuccessPaywallActivity open(boolean fromOnboarding) {
        Intent intent = new Intent(app, ConnectSuccessPaywallActivity.class).putExtra("IS_CONNECT_FROM_ONBOARDING", fromOnboarding);
        ConnectSuccessPaywallActivity paywall = Robolectric.buildActivity(ConnectSuccessPaywallActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return paywall;
    }

    private String backOpens(ConnectSuccessPaywallActivity paywall) {
        paywall.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(paywall.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    // After onboarding's connect: the default (holiday) layout, prices fail to load with no store, the user stays
    // unpaid; closing goes to main, or to the main paywall when Remote Config's first-open-in-app flag is on.
    // Opened in the app, closing only returns.
    @Test
    public void showsLayoutAndCloseLeadsOn() {
        ConnectSuccessPaywallActivity paywall = open(true);
        LayoutConnectSuccessPaywallHolidayBinding layout = (LayoutConnectSuccessPaywallHolidayBinding) paywall.getPaywallBinding();
        assertEquals(View.VISIBLE, layout.layoutLoadFailIap.getRoot().getVisibility());
        assertFalse(PurchaseManager.isPurchased());
        assertEquals(MainActivity.class.getName(), backOpens(paywall));

        PrefsStore.putBoolean("IS_FIRES_OPEN_IN_APP", true);
        assertEquals(BillActivity.class.getName(), backOpens(open(true)));

        assertNull(backOpens(open(false)));
    }
}
