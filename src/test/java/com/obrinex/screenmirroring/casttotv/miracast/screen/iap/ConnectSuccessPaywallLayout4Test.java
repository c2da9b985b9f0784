package com.obrinex.screenmirroring.casttotv.miracast.screen.iap;

import static app.core.CastDialogFragmentTest.onWifi;
import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.startup.InitializationProvider;
import app.core.LayoutConnectSuccessPaywall4Binding;
import app.core.PaywallConfigs;
import app.core.PrefsStore;
import app.core.PurchaseManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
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

/** The in-app after-connect paywall in Remote Config's layout 4: a sheet over its own backdrop. */
@RunWith(RobolectricTestRunner.class)
public class ConnectSuccessPaywallLayout4Test {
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
        System.clearProperty("remote.config");
    }

    // Remote Config gives the in-app product ui type 4 (loaded as the splash does after its fetch): the paywall opens with the
    // sheet come up into place over the shown backdrop, and its X slides it away and only returns, as the other layouts' close
    @Test
    public void opensAndClosesBack() throws Exception {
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

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectSuccessPaywallActivity.class);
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
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
