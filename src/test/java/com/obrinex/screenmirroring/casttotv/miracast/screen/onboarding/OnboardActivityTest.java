package com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding;

import static app.core.CastDialogFragmentTest.idleUntil;
import static app.core.CastDialogFragmentTest.onWifi;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import app.core.DeviceScanFragment;
import app.core.OnboardingFragment;
import app.core.PrefsStore;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter;
import com.obrinex.screenmirroring.casttotv.miracast.screen.start.StartActivity;
import com.obrinex.screenmirroring.casttotv.miracast.startup.DiscoveryInitializer;
import java.util.Random;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import tvstandin.TvStandIn;

/** Onboarding's TV scan: the device list finds the TV stand-in at tv.hosts, and a tap on it connects. */
@RunWith(RobolectricTestRunner.class)
public class OnboardActivityTest {
    private static TvStandIn tv;
    private static String host;

    @BeforeClass
    public static void startTv() throws Exception {
        Random random = new Random();
        host = "127.0." + (1 + random.nextInt(250)) + "." + (2 + random.nextInt(250));
        tv = new TvStandIn(host, System.out);
        tv.start();
        System.setProperty("tv.hosts", host); // every port: one TV found through each of its protocols
    }

    @AfterClass
    public static void stopTv() {
        tv.stop();
    }

    /** Each test's application starts Koin again, as a new process would. */
    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    private static int tvRow(DeviceScanFragment scan) {
        for (int i = 0; i < scan.getRouters().size(); i++) {
            if (host.equals(((ItemRouter) scan.getRouters().get(i)).getIpAddress())) return i;
        }
        return -1;
    }

    // Wi-Fi lost during the scan step shows the Wi-Fi step; back on Wi-Fi, the scan step shows again (not a blank screen)
    @Test
    public void scanStepShowsAgainAfterTheWifiStep() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        onWifi();
        Robolectric.setupContentProvider(InitializationProvider.class);
        OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class,
                new Intent(app, OnboardActivity.class).putExtra("FIST_OPEN", false)).setup().get(); // on Wi-Fi: the scan step
        onboard.showFragment(onboard.getScanFragment(), onboard.getWifiFragment(), "TurnOnWifi"); // as the lost Wi-Fi does
        ShadowLooper.idleMainLooper();
        onboard.showFragment(onboard.getWifiFragment(), onboard.getScanFragment(), "Scanning"); // as the Wi-Fi step does once back
        ShadowLooper.idleMainLooper();
        assertEquals(false, onboard.getScanFragment().isHidden());
    }

    // After the splash, the onboarding's scan lists the TV as one row; tapping it connects and completes the onboarding
    @Test
    public void scanListsTheTvAndTapConnects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        onWifi();
        Robolectric.setupContentProvider(InitializationProvider.class); // the app's startup, as on the phone
        // androidx.startup runs each initializer once per JVM and the test classes share one: the
        // app-start discovery that the onboarding relies on is started again, as in a new process
        new DiscoveryInitializer().create(app);
        Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup(); // the splash first, as the launcher opens it
        PrefsStore.putBoolean("COMPLETE_ONBOARDING", false);
        Intent intent = new Intent(app, OnboardActivity.class).putExtra("FIST_OPEN", false); // straight to the scan, as on a later open
        OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class, intent).setup().get();
        DeviceScanFragment scan = onboard.getConnectFragment();
        idleUntil(() -> scan.isAdded() && tvRow(scan) >= 0 && scan.getRouters().size() == 1, "the scan lists the TV at " + host + " as one row");

        RecyclerView list = ((OnboardingFragment) scan.binding).rclRouter;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(tvRow(scan)).itemView.performClick();
        ScreenCastApplication cast = (ScreenCastApplication) app;
        idleUntil(() -> cast.connectedDevice != null && cast.connectedDevice.isConnected(), "connected");
        assertEquals(host, cast.connectedDevice.getIpAddress());
        idleUntil(() -> PrefsStore.getBoolean("COMPLETE_ONBOARDING", false), "the onboarding is complete");
    }
}
