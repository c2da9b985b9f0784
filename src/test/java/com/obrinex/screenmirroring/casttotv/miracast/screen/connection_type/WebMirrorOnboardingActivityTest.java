package com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type;

import static app.core.CastDialogFragmentTest.idleUntil;
import static app.core.CastDialogFragmentTest.onWifi;
import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.startup.InitializationProvider;
import app.core.DeviceScanFragment;
import app.core.OnboardingFragment;
import app.core.PrefsStore;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Onboarding's browser mirroring: the address to open, and the screen going on once a browser opens it. */
@RunWith(RobolectricTestRunner.class)
public class WebMirrorOnboardingActivityTest {
    private ScreenCastApplication app;

    @After
    public void stop() {
        app.streamServer().stop();
        PrefsStore.sharedPreferences.edit().clear().commit();
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    // Opened from the scan's web-mirror entry, the screen shows the phone's web-mirror address and serves it; a browser
    // opening it leads a free user to the paywall, and Next goes on to the main screen
    @Test
    public void browserOpeningTheAddressLeadsOn() throws Exception {
        onWifi();
        Robolectric.setupContentProvider(InitializationProvider.class);
        PrefsStore.sharedPreferences.edit().clear().commit();
        app = (ScreenCastApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        try (ServerSocket s = new ServerSocket(0)) {
            app.getAppConfig().setServerPort(s.getLocalPort()); // appConfig's port (8086 on the phone), free here
        }
        OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class,
                new Intent(app, OnboardActivity.class).putExtra("FIST_OPEN", false)).setup().get(); // straight to the scan
        DeviceScanFragment scan = onboard.getConnectFragment();
        idleUntil(scan::isAdded, "the scan");
        touch(((OnboardingFragment) scan.binding).layoutWebMirror);
        idleUntil(() -> shadowOf(onboard).peekNextStartedActivity() != null, "the web-mirror screen is opened");
        Intent open = shadowOf(onboard).getNextStartedActivity();
        WebMirrorOnboardingActivity screen = Robolectric.buildActivity(WebMirrorOnboardingActivity.class, open).setup().get();
        assertEquals(app.streamServer().address(), ((TextView) screen.findViewById(R.id.tv_ip_address)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_android_tv).getVisibility()); // one address: not the Android TV part
        idleUntil(() -> app.getAppConfig().hostAddress != null, "assets/index.html read at start");

        HttpURLConnection page = (HttpURLConnection) new URL("http://127.0.0.1:" + app.getAppConfig().getServerPort() + "/").openConnection();
        assertEquals(200, page.getResponseCode());
        page.disconnect();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, "a screen is opened");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConnectSuccessPaywallActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("OPEN_WEB_MIRROR", false));
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
