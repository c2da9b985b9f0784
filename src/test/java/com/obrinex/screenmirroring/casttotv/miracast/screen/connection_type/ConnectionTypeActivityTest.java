package com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type;

import static app.core.CastDialogFragmentTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.startup.InitializationProvider;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import app.core.CastDialogFragmentTest;
import app.core.NetworkInfo2;
import app.core.FrameListener;
import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.MediaProjectionUtils;
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService;
import com.obrinex.screenmirroring.casttotv.miracast.start.ScreenDriver;
import app.core.PrefsStore;
import app.core.ReachabilityMonitor;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import java.util.List;
import java.util.Random;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import tvstandin.TvStandIn;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import android.media.projection.MediaProjectionManager;

/** The mirror-type screen: Browser serves the web-mirror page and stream, Miracast opens the system cast settings. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTypeActivityTest {
    private ScreenCastApplication app;

    private static TvStandIn tv, dlnaTv;
    private static String host, dlnaHost;

    @BeforeClass
    public static void startTv() throws Exception {
        Random random = new Random();
        host = "127.0." + (1 + random.nextInt(250)) + "." + (2 + random.nextInt(125));
        tv = new TvStandIn(host, System.out);
        tv.start();
        dlnaHost = "127.0." + (1 + random.nextInt(250)) + "." + (130 + random.nextInt(120));
        dlnaTv = new TvStandIn(dlnaHost, System.out);
        dlnaTv.start();
        System.setProperty("tv.hosts", host + ":8060," + dlnaHost + ":49152"); // a Roku TV and a DLNA TV
    }

    @AfterClass
    public static void stopTv() {
        tv.stop();
        dlnaTv.stop();
    }

    @Before
    public void startApp() throws Exception {
        // The pointing hand's touch animation restarts forever; frames then run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
        ScreenDriver.onWifi(); // with this machine's address, which the phone's stream URLs name, as in the start driver
        Robolectric.setupContentProvider(InitializationProvider.class);
        // androidx.startup opens the prefs file once per test JVM: start each test from empty prefs
        PrefsStore.sharedPreferences.edit().clear().commit();
        app = (ScreenCastApplication) RuntimeEnvironment.getApplication();
        try (ServerSocket s = new ServerSocket(0)) {
            app.getAppConfig().setServerPort(s.getLocalPort()); // appConfig's port (8086 on the phone), free here
        }
    }

    @After
    public void stop() {
        app.streamServer().stop();
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    private ConnectionTypeActivity open() {
        ConnectionTypeActivity screen = Robolectric.buildActivity(ConnectionTypeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return screen;
    }

    private HttpURLConnection get(String path) throws Exception {
        URL url = new URL("http://127.0.0.1:" + app.getAppConfig().getServerPort() + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setReadTimeout(10000);
        return c;
    }

    // The Browser tab starts the web-mirror server: Start reads Stop and shows the address at once; GET / is the page
    // (its stream address filled in), the stream is MJPEG; the page's load opens the connect paywall; Stop ends the stream
    @Test
    public void browserTabServesThePageAndTheMjpegStream() throws Exception {
        ConnectionTypeActivity screen = open();
        idleUntil(() -> app.getAppConfig().hostAddress != null, "assets/index.html read at start");
        screen.findViewById(R.id.tab_browser).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        common.LayoutBrowserCastBinding tab = ((common.ActivityConnectionTypeBinding) screen.getBinding()).browserLayout;
        android.widget.Button button = tab.iconView;
        button.performClick(); // Start, the capture allowed
        shadowOf(screen).receiveResult(captureAsked(screen), Activity.RESULT_OK, captureAllowed());
        // right after Start, as the user sees it, whether or not the stream thread has started the capture yet
        assertEquals("Stop", button.getText().toString());
        assertTrue("the stream's address shows", tab.linkConnected.isShown());
        assertEquals(app.getString(R.string.click_stop), tab.txtStep3.getText().toString());

        HttpURLConnection page = get("/");
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
        String html;
        try (InputStream in = page.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("/screen_stream.mjpeg") && !html.contains("SCREEN_STREAM_ADDRESS"));
        // the page load's event reaches the screen: a free user gets the connect paywall
        idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null, "the paywall opens");
        assertEquals(ConnectSuccessPaywallActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());

        assertTrue("the button shows while the page is open", button.isShown());

        HttpURLConnection stream = get("/screen_stream.mjpeg");
        assertEquals(200, stream.getResponseCode());
        assertTrue(stream.getContentType(), stream.getContentType().startsWith("multipart/x-mixed-replace; boundary="));
        InputStream frames = stream.getInputStream();
        button.performClick(); // Stop ends the TV's stream
        assertEquals("Start", button.getText().toString());
        idleUntil(() -> { try { return frames.read(new byte[65536]) < 0; } catch (java.io.IOException e) { return true; } }, "the stream ends");
    }

    // The browser's MJPEG stream: each part is its boundary, its headers, a blank line, then the captured JPEG
    @Test
    public void browserStreamPartsEndTheirHeadersBeforeTheImage() throws Exception {
        ConnectionTypeActivity screen = open();
        screen.findViewById(R.id.tab_browser).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((common.ActivityConnectionTypeBinding) screen.getBinding()).browserLayout.iconView.performClick(); // Start
        shadowOf(screen).receiveResult(captureAsked(screen), Activity.RESULT_OK, captureAllowed());
        idleUntil(() -> app.getMirrorSession().isCapturing, "the capture runs");
        new FrameListener(app.getMirrorSession()).saveBitmap(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)); // the display's frame

        HttpURLConnection stream = get("/screen_stream.mjpeg");
        String boundary = stream.getContentType().substring(stream.getContentType().indexOf("boundary=") + 9);
        try (InputStream in = stream.getInputStream()) {
            assertEquals("--" + boundary, line(in));
            assertEquals("Content-Type: image/jpeg", line(in));
            String length = line(in);
            assertTrue(length, length.startsWith("Content-Length: "));
            assertEquals("the blank line that ends the part's headers", "", line(in));
            byte[] jpeg = in.readNBytes(Integer.parseInt(length.substring(16)));
            assertTrue("a JPEG", (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
        }
    }

    /** One line of the stream, without its CR LF. */
    private static String line(InputStream in) throws java.io.IOException {
        StringBuilder line = new StringBuilder();
        for (int b; (b = in.read()) >= 0 && b != '\n'; ) line.append((char) b);
        return line.toString().replace("\r", "");
    }

    // A free user's Miracast start (after the ad, none here) opens the system cast settings
    @Test
    public void miracastStartOpensSystemCastSettings() throws Exception {
        ConnectionTypeActivity screen = open();
        screen.findViewById(R.id.tab_mirror).performClick();
        ((common.ActivityConnectionTypeBinding) screen.getBinding()).miracastLayout.btnStart.performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, "a screen is opened");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.settings.CAST_SETTINGS", next.getAction());
    }

    // Destroyed without finishing (as on rotation), the screen no longer takes the app's events
    @Test
    public void destroyedScreenLeavesTheEventBus() throws Exception {
        ConnectionTypeActivity screen = Robolectric.buildActivity(ConnectionTypeActivity.class).setup().pause().stop().destroy().get();
        assertEquals(false, org.greenrobot.eventbus.EventBus.getDefault().isRegistered(screen));
    }

    // The toolbar's premium key opens the paywall
    @Test
    public void premiumKeyOpensThePaywall() throws Exception {
        ConnectionTypeActivity screen = open();
        ((common.ActivityConnectionTypeBinding) screen.getBinding()).btnIap.performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, "a screen is opened");
        assertEquals(BillActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // The Miracast start's mirror paywall schedules the special-offer reminder (WorkManager's unique work)
    @Test
    public void miracastStartSchedulesTheSpecialOfferReminder() throws Exception {
        ConnectionTypeActivity screen = open();
        idleUntil(() -> NetworkInfo2.listeners.contains(ReachabilityMonitor.listener), "the app's start task has run");
        screen.findViewById(R.id.tab_mirror).performClick();
        ((common.ActivityConnectionTypeBinding) screen.getBinding()).miracastLayout.btnStart.performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, "a screen is opened");
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("paywall_special_mirror").get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    // Direct with no TV connected: the start button says so and opens the device dialog instead
    @Test
    public void directStartWithoutATvOpensTheDeviceDialog() throws Exception {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ConnectionTypeActivity screen = open();
        ((common.ActivityConnectionTypeBinding) screen.getBinding()).directLayout.iconView.performClick();
        idleUntil(() -> screen.connectDialog != null && screen.connectDialog.isAdded(), "the device dialog opens");
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** The system's capture consent the screen asks for (among the screens it opens meanwhile, such as the paywall). */
    private static Intent captureAsked(Activity screen) throws InterruptedException {
        idleUntil(() -> {
            for (ShadowActivity.IntentForResult r; (r = shadowOf(screen).peekNextStartedActivityForResult()) != null; shadowOf(screen).getNextStartedActivityForResult()) {
                if ("com.android.systemui".equals(r.intent.getComponent().getPackageName())) return true;
            }
            return false;
        }, "the screen capture is asked");
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** The system's capture consent, allowed (as the start driver answers it). */
    private static Intent captureAllowed() {
        android.os.Bundle token = new android.os.Bundle();
        token.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, ScreenDriver.projectionToken());
        return new Intent().putExtras(token);
    }

    // Direct on a connected Roku: Start asks for the screen capture; once allowed, the TV's channel reads the capture's
    // frames at <server address>/streamDirectRokuEco and the button reads Stop; Stop sends the TV home
    @Test
    public void directStartOnRokuStreamsTheCaptureUntilStop() throws Exception {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        CastDialogFragmentTest.awaitConnected(CastDialogFragmentTest.tapTvInDialog(host));
        ConnectionTypeActivity screen = open();
        android.widget.Button button = ((common.ActivityConnectionTypeBinding) screen.getBinding()).directLayout.iconView;
        button.performClick();
        shadowOf(screen).receiveResult(captureAsked(screen), Activity.RESULT_OK, captureAllowed());
        idleUntil(() -> app.getMirrorSession().isCapturing, "the capture runs");
        new FrameListener(app.getMirrorSession()).saveBitmap(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)); // the display's frame

        String read = "roku mjpeg " + app.streamServer().address() + "/streamDirectRokuEco: ";
        idleUntil(() -> tv.lines().toString().contains(read), "the TV's channel reads the stream");
        assertTrue(tv.lines().toString(), !tv.lines().toString().contains(read + "0 frames"));
        idleUntil(() -> "Stop".contentEquals(button.getText()), "the button reads Stop");
        assertEquals("step 3 matches the button", app.getString(R.string.click_stop),
                ((common.ActivityConnectionTypeBinding) screen.getBinding()).directLayout.actionIcon.getText().toString());
        button.performClick();
        idleUntil(() -> tv.lines().toString().contains("roku keypress Home") && "Start".contentEquals(button.getText()), "Stop ends it");
    }

    // Direct on a DLNA TV: the allowed capture goes to the cast service's direct stream (DirectStreamer -> TsHttpServer
    // -> TV), which takes it from MediaProjectionUtils on START_DIRECT_AUDIO
    @Test
    public void directStartOnDlnaHandsTheCaptureToTheDirectStream() throws Exception {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO");
        CastDialogFragmentTest.awaitConnected(CastDialogFragmentTest.tapTvInDialog(dlnaHost));
        ConnectionTypeActivity screen = open();
        shadowOf(app).clearStartedServices();
        ((common.ActivityConnectionTypeBinding) screen.getBinding()).directLayout.iconView.performClick();
        Intent allowed = captureAllowed();
        shadowOf(screen).receiveResult(captureAsked(screen), Activity.RESULT_OK, allowed);
        idleUntil(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "START_DIRECT_AUDIO".equals(i.getAction())),
                "the cast service is told to start the direct stream");
        assertEquals(CastWebService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertSame(allowed, MediaProjectionUtils.Companion.getInstance().getIntent());
    }

    // Browser start asks for the screen capture; a declined capture ends in the failure message, no cast service and no
    // loading overlay left over the screen
    @Test
    public void browserStartAsksForScreenCaptureAndADeclineFails() throws Exception {
        ConnectionTypeActivity screen = open();
        screen.findViewById(R.id.tab_browser).performClick();
        shadowOf(app).clearStartedServices();
        ((common.ActivityConnectionTypeBinding) screen.getBinding()).browserLayout.iconView.performClick();
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(app.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent().getComponent(), capture.getComponent());

        shadowOf(screen).receiveResult(capture, android.app.Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.connect_to_tv_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedService());
        assertEquals(android.view.View.GONE, ((common.ActivityConnectionTypeBinding) screen.getBinding()).llLoadingAds.getVisibility());
    }
}
