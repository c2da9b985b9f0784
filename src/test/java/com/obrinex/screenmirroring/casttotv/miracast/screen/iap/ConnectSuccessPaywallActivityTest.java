package com.obrinex.screenmirroring.casttotv.miracast.screen.iap;

import static app.core.CastDialogFragmentTest.onWifi;
import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.startup.InitializationProvider;
import app.core.LayoutConnectSuccessPaywall4Binding;
import app.core.LayoutConnectSuccessPaywallHolidayBinding;
import app.core.PaywallConfigs;
import app.core.PrefsStore;
import app.core.PurchaseManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.start.StartActivity;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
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
        System.clearProperty("remote.config");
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

    // Remote Config gives the in-app product ui type 4 (loaded as the splash does after its fetch): the paywall opens with the
    // sheet come up into place over the shown backdrop, and its X slides it away and only returns, as the other layouts' close
    @Test
    public void layoutFourSheetOpensAndClosesBack() throws Exception {
        String paywall = "[{'position': 'connect_success_inapp', 'products': [{'productID': '1week_ses2_castduo', 'type': 'sub', "
                + "'time': 'week', 'isShow': true, 'ui_type': 4}]}]";
        Properties console = new Properties();
        console.setProperty("config_IAP_plan_connect_success", new JSONObject().put("paywall", paywall.replace('\'', '"')).toString());
        File values = File.createTempFile("remote-config", ".properties");
        values.deleteOnExit();
        try (Writer out = new FileWriter(values)) {
            console.store(out, null);
        }
        System.setProperty("remote.config", values.getPath());
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        PaywallConfigs.loadConnectSuccessConfig(Robolectric.buildActivity(StartActivity.class).get());

        Intent intent = new Intent(app, ConnectSuccessPaywallActivity.class);
        ConnectSuccessPaywallActivity activity = Robolectric.buildActivity(ConnectSuccessPaywallActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        LayoutConnectSuccessPaywall4Binding sheet = (LayoutConnectSuccessPaywall4Binding) activity.getPaywallBinding();
        assertTrue(sheet.layoutContent.getHeight() > 0 && sheet.btnContinue.isShown());
        assertEquals(0f, sheet.layoutContent.getTranslationY(), 0f);
        assertEquals(1f, sheet.viewBackground.getAlpha(), 0f);

        touch(sheet.imgExit);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(sheet.layoutContent.getHeight(), sheet.layoutContent.getTranslationY(), 0f);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
