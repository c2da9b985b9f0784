package com.obrinex.ads;

import static app.core.CastDialogFragmentTest.idleUntil;
import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.webkit.WebView;
import androidx.startup.InitializationProvider;
import app.FragmentSettingBinding;
import app.core.PrefsStore;
import dao.AdsDisplayInfo;
import com.obrinex.ads.database.AppDatabase;
import com.obrinex.ads.interstitial.EcoInterstitialAdActivity;
import com.obrinex.ads.listapp.EcoListAppActivity;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.settings.SettingsActivity;
import com.obrinex.screenmirroring.casttotv.miracast.startup.WorkManagerInitializer;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The in-house ads SDK against a loopback ads server: on the settings screen the native ad behind
 * the app list and "More apps", which shows the server's list page (or, on a phone without a
 * WebView provider, the server's full-screen ad); on the IPTV screen the in-house banner.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossAdsTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.crossapp";
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private String adBody; // what ads/list-app, ads/interstitial and ads/banner answer
    private String nativeBody = "{\"adId\":\"lite1\",\"apps\":[{\"title\":\"Cross App\",\"googlePlayLink\":\"" + STORE + "\"}]}";

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " " + exchange.getRequestHeaders().getFirst("Authorization")
                    + " " + exchange.getRequestHeaders().getFirst("X-Ad-Id"));
            byte[] body = (path.equals("/auth/login") ? "{\"access_token\":\"tok1\"}" : path.equals("/ads/native") ? nativeBody : adBody)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("ads.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
        PrefsStore.putBoolean("PREFS_PURCHASED", false); // the prefs outlive the test's application
        System.clearProperty("ads.base.url");
        server.stop(0);
    }

    private SettingsActivity openSettings(boolean premium) {
        Robolectric.setupContentProvider(InitializationProvider.class); // the app's startup: the SDK's prefs and database
        PrefsStore.putBoolean("PREFS_PURCHASED", premium); // the test's own purchase, whatever an earlier test left
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the ad fetch is scheduled 550 ms after the start
        return settings;
    }

    private boolean asked(String call) {
        return requests.stream().anyMatch(r -> r.startsWith(call));
    }

    /** Taps "More apps" and returns the screen it starts. */
    private static Intent moreApps(SettingsActivity settings) throws InterruptedException {
        touch(settings.getBinding().moreApp);
        idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null, "the ad screen opens");
        return shadowOf(settings).getNextStartedActivity();
    }

    /** The page's install button (through the bridge the page calls as window.android) opens the store page. */
    private static void installOpensStore(android.app.Activity screen, WebView page, String html) throws Exception {
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(html));
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        bridge.getClass().getMethod("onInstallButtonClick", String.class).invoke(bridge, STORE);
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    // The settings screen fetches its native ad; "More apps" opens the list page the server serves; its install button opens the store
    @Test
    public void moreAppsShowsTheServedList() throws Exception {
        adBody = "{\"html\":\"<h1>Cross App</h1>\",\"colorHex\":\"#112233\"}";
        ShadowWebView.setCurrentWebViewPackage(new PackageInfo()); // a phone with a WebView
        try {
            SettingsActivity settings = openSettings(false);
            idleUntil(() -> asked("GET /ads/native Bearer tok1"), "the native ad is fetched with the server's token");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(View.VISIBLE, settings.getBinding().listAppLite.getVisibility());

            Intent list = moreApps(settings);
            assertEquals(EcoListAppActivity.class.getName(), list.getComponent().getClassName());
            EcoListAppActivity screen = Robolectric.buildActivity(EcoListAppActivity.class, list).setup().get();
            WebView page = screen.findViewById(R.id.webView);
            idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, "the list page loads");
            assertTrue(asked("GET /ads/list-app Bearer tok1"));
            installOpensStore(screen, page, "<h1>Cross App</h1>");
        } finally {
            ShadowWebView.setCurrentWebViewPackage(null);
        }
    }

    // The settings screen's app list shows the app of the native ad the server serves; a tap opens its store page
    @Test
    public void appListShowsTheServedNativeAd() throws Exception {
        SettingsActivity settings = openSettings(false);
        RecyclerView apps = settings.findViewById(R.id.rvApp);
        idleUntil(() -> apps.getAdapter() != null, "the served ad reaches the list");
        View root = settings.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        View row = apps.getChildAt(0);
        assertEquals("Cross App", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        row.performClick();
        assertEquals(STORE, shadowOf(settings).getNextStartedActivity().getDataString());
    }

    // A screen with an in-house banner (IPTV) shows the banner page the server serves for its ad code
    @Test
    public void iptvShowsTheServedBanner() throws Exception {
        adBody = "{\"html\":\"<b>Cross Banner</b>\"}";
        Robolectric.setupContentProvider(InitializationProvider.class);
        PrefsStore.putBoolean("PREFS_PURCHASED", false);
        ViewGroup ads = Robolectric.buildActivity(IptvActivity.class).setup().get().findViewById(R.id.fr_banner);
        idleUntil(() -> ads.getChildCount() > 0, "the banner is shown");
        WebView page = (WebView) ((ViewGroup) ads.getChildAt(0)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<b>Cross Banner</b>"));
        assertTrue(asked("GET /ads/banner Bearer tok1 133"));
    }

    // Without a WebView the list falls back to the server's full-screen ad, shown the same way
    @Test
    public void withoutWebViewMoreAppsShowsTheServedInterstitial() throws Exception {
        adBody = "{\"html\":\"<h2>Full Screen</h2>\",\"colorHex\":\"#112233\"}";
        Intent ad = moreApps(openSettings(false));
        assertTrue(asked("GET /ads/interstitial Bearer tok1"));
        assertEquals(EcoInterstitialAdActivity.class.getName(), ad.getComponent().getClassName());
        EcoInterstitialAdActivity screen = Robolectric.buildActivity(EcoInterstitialAdActivity.class, ad).setup().get();
        WebView page = screen.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, page.getVisibility());
        installOpensStore(screen, page, "<h2>Full Screen</h2>");
    }

    // A premium user sees no ad views and the app asks the ads server nothing
    @Test
    public void premiumSeesNoAds() throws Exception {
        FragmentSettingBinding view = openSettings(true).getBinding();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, view.listAppLite.getVisibility());
        assertEquals(View.GONE, view.moreApp.getVisibility());
        assertTrue(requests.isEmpty());
    }

    // Bad JSON from the server, then no server at all: the app list closes, "More apps" opens nothing, no crash
    @Test
    public void failedFetchShowsNoAd() throws Exception {
        adBody = nativeBody = "<html>not json";
        for (int round = 0; round < 2; round++) {
            SettingsActivity settings = openSettings(false);
            FragmentSettingBinding view = settings.getBinding();
            idleUntil(() -> view.listAppLite.getVisibility() == View.GONE, "the app list closes");
            touch(view.moreApp);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(500);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertNull(shadowOf(settings).getNextStartedActivity());
            assertTrue(round == 1 || asked("GET /ads/interstitial"));
            server.stop(0); // the second round finds no server
        }
    }

    // App start resets the shown-count of an ad whose interval has passed, one that reached its cap too
    @Test
    public void startResetsElapsedAdCounts() {
        AppDatabase.instance = null; // a new process opens its own database
        new WorkManagerInitializer().create(RuntimeEnvironment.getApplication()); // the app's start
        AppDatabase db = AppDatabase.instance;
        long now = System.currentTimeMillis();
        Object[][] rows = {{"elapsed", now - 3_600_000L, 2}, {"capped", now - 3_600_000L, 3}, {"recent", now, 2}};
        for (Object[] row : rows) {
            db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO AdsDisplayInfo "
                    + "(adId, adType, maxViews, duration, last_time_load, count_ads) VALUES (?, 1, 3, 60000, ?, ?)", row);
        }
        new WorkManagerInitializer().create(RuntimeEnvironment.getApplication()); // the next start
        Map<String, Integer> counts = new HashMap<>();
        for (AdsDisplayInfo info : db.adDao().getAll()) counts.put(info.adId, info.currentCount);
        assertEquals(Map.of("elapsed", 0, "capped", 0, "recent", 2), counts);
    }
}
