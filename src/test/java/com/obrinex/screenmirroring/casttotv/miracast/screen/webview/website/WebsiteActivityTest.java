package com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website;

import static app.core.CastDialogFragmentTest.awaitConnected;
import static app.core.CastDialogFragmentTest.tapTvInDialog;
import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import app.core.ActivityWebsiteBinding;
import app.core.PrefsStore;
import app.core.TabWebViewBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.MediaProjectionUtils;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView;
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import tvstandin.TvStandIn;

/** The web browser: typed addresses load in the tab, a tab overview card shows its tab, back confirms leaving, and the cast button casts or sells. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteActivityTest {
    private static TvStandIn tv;
    private static String host;

    @BeforeClass
    public static void startTv() throws Exception {
        Random random = new Random();
        host = "127.0." + (1 + random.nextInt(250)) + "." + (2 + random.nextInt(250));
        tv = new TvStandIn(host, System.out);
        tv.start();
        System.setProperty("tv.hosts", host + ":8060"); // one Roku TV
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

    private static WebsiteActivity open() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        WebsiteActivity web = Robolectric.buildActivity(WebsiteActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // taps come later than the screen's start
        return web;
    }

    /** A touch-click: the screen runs the action 100 ms after the release. */
    private static void tap(View view) {
        touch(view);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Whether the screen started the given one (among others the connection may open meanwhile). */
    private static boolean started(Activity screen, Class<?> next) {
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && next.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }

    private static String go(TabWebViewBinding tab, String typed) {
        tab.edtSearchURL.setText(typed);
        tab.edtSearchURL.onEditorAction(EditorInfo.IME_ACTION_GO);
        return shadowOf(tab.webView).getLastLoadedUrl();
    }

    /** Runs the tab's page events, as a phone's web view starts the page, then types an address in it. */
    private static void openPage(TabView tab, String typed) {
        shadowOf(tab.getBinding().webView).performSuccessfulPageLoadClientCallbacks();
        go(tab.getBinding(), typed);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void pick(WebsiteActivity web, int position) {
        tap(((ActivityWebsiteBinding) web.getBinding()).navBar.layoutNavTabs);
        RecyclerView cards = web.tabOverview.getBinding().rvTabs;
        cards.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 480, 800);
        cards.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    // An address loads as typed (https added), words become a Google search; the tabs button opens and closes
    // the tab overview; back on a tab without history asks before leaving, and "Leave" closes the browser
    @Test
    public void typedAddressLoadsAndBackAsksBeforeLeaving() {
        WebsiteActivity web = open();
        PrefsStore.putBoolean("PREFS_PURCHASED", true); // no leaving ad
        TabWebViewBinding tab = web.getTabManager().getCurrentTab().getBinding();
        assertEquals("https://www.example.com", go(tab, "example.com"));
        assertEquals("https://www.example.com/a", go(tab, "www.example.com/a"));
        assertEquals("https://m.example.com", go(tab, "m.example.com"));
        assertEquals("https://google.com/search?q=cast+phone+to+tv", go(tab, "cast phone to tv"));
        assertEquals(View.GONE, tab.layoutHome.getVisibility());

        ActivityWebsiteBinding view = (ActivityWebsiteBinding) web.getBinding();
        assertEquals("1", view.navBar.tvTabCount.getText().toString());
        tap(view.navBar.layoutNavTabs);
        assertEquals(View.VISIBLE, view.frameTabOverview.getVisibility());
        tap(view.navBar.layoutNavTabs);
        assertEquals(View.GONE, view.frameTabOverview.getVisibility());

        web.getOnBackPressedDispatcher().onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(web.isFinishing());
    }

    // With a TV connected: a free user's cast button opens the paywall; a subscriber's asks for the screen
    // capture and, once granted, starts the cast service and hands the capture to its direct stream, with a
    // "Please wait" while it starts
    @Test
    public void castButtonSellsOrStartsTheCast() throws Exception {
        awaitConnected(tapTvInDialog(host));
        PrefsStore.putBoolean("PREFS_PURCHASED", false); // a free user, whatever an earlier test left
        WebsiteActivity web = open();
        while (shadowOf(web).getNextStartedActivity() != null) ; // the screens the connection opened
        tap(((ActivityWebsiteBinding) web.getBinding()).navBar.layoutNavCast);
        assertTrue(started(web, PaywallLimitFullActivity.class));

        PrefsStore.putBoolean("PREFS_PURCHASED", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        web = open();
        int mirrors = PrefsStore.getInt(0, "COUNT_TIME_MIRROR");
        tap(((ActivityWebsiteBinding) web.getBinding()).navBar.layoutNavCast);
        Intent capture = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals("com.android.systemui", capture.getComponent().getPackageName());
        Intent allowed = new Intent();
        shadowOf(web).receiveResult(capture, Activity.RESULT_OK, allowed);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CastWebService.class.getName(), service.getComponent().getClassName());
        assertEquals(mirrors + 1, PrefsStore.getInt(0, "COUNT_TIME_MIRROR"));
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("START_DIRECT_AUDIO", sent.get(sent.size() - 1).getAction());
        assertSame(allowed, MediaProjectionUtils.Companion.getInstance().getIntent()); // where the service's direct stream takes it
        assertTrue(web.getLoadingDialog().isShowing());
        assertEquals(web.getString(R.string.please_wait), ((android.widget.TextView) web.getLoadingDialog().findViewById(R.id.txt_title)).getText().toString());
    }

    // A page in the first tab, a second tab from the overview's add button with another page; picking each card
    // in turn shows that tab's page, the count stays "2" and the overview closes
    @Test
    public void pickedCardShowsItsTabAndClosesTheOverview() {
        WebsiteActivity web = open();
        ActivityWebsiteBinding view = (ActivityWebsiteBinding) web.getBinding();
        TabView first = web.getTabManager().getCurrentTab();
        openPage(first, "example.com");
        tap(view.navBar.layoutNavTabs);
        web.tabOverview.getBinding().fabAddTab.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TabView second = web.getTabManager().getCurrentTab();
        openPage(second, "example.org");
        assertEquals("2", view.navBar.tvTabCount.getText().toString());

        pick(web, 0);
        assertSame(first, web.getTabManager().getCurrentTab());
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, first.getBinding().layoutHome.getVisibility()); // its page, not the home shortcuts
        assertEquals(View.GONE, second.getVisibility());
        assertEquals(2, web.getTabManager().getTabCount());
        assertEquals("2", view.navBar.tvTabCount.getText().toString());
        assertEquals(View.GONE, view.frameTabOverview.getVisibility());

        pick(web, 1);
        assertSame(second, web.getTabManager().getCurrentTab());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.GONE, second.getBinding().layoutHome.getVisibility());
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(2, web.getTabManager().getTabCount());
        assertEquals("2", view.navBar.tvTabCount.getText().toString());
        assertEquals(View.GONE, view.frameTabOverview.getVisibility());
    }
}
