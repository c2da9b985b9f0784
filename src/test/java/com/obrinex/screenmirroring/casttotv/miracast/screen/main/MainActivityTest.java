package com.obrinex.screenmirroring.casttotv.miracast.screen.main;

import static app.core.CastDialogFragmentTest.awaitConnected;
import static app.core.CastDialogFragmentTest.idleUntil;
import static app.core.CastDialogFragmentTest.onWifi;
import static app.core.CastDialogFragmentTest.tapTvInDialog;
import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.viewpager2.widget.ViewPager2;
import app.core.AirPlayCheck;
import app.core.CastDialogFragment;
import app.core.CastEvent;
import app.core.ConnectionType;
import app.core.ExitDialog;
import app.core.HomeFragment;
import app.core.NewHomeFragment;
import app.core.PrefsStore;
import app.core.SettingFragment;
import app.core.ToolsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.about_us.AboutUsActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.direct_stream.DirectStreamActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.RemoteControlActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import samsung.SamsungRemoteFragment;
import tvstandin.TvStandIn;

/** The main screen: its pager's tabs, the bottom navigation, the home entries and the TV remote entry. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static TvStandIn tv;
    private static String host;

    @BeforeClass
    public static void startTv() throws Exception {
        Random random = new Random();
        host = "127.0." + (1 + random.nextInt(250)) + "." + (2 + random.nextInt(250));
        tv = new TvStandIn(host, System.out);
        tv.start();
        System.setProperty("tv.hosts", host + ":49152"); // the DLNA port only: the stand-in's Samsung TV
    }

    @AfterClass
    public static void stopTv() {
        tv.stop();
    }

    /** Each test's application starts Koin again, as a new process would; the prefs outlive the test in this JVM. */
    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
        PrefsStore.sharedPreferences.edit().clear().commit();
    }

    private static MainActivity openMain() {
        onWifi();
        Robolectric.setupContentProvider(InitializationProvider.class); // the app's startup, as on the phone
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    private static Fragment page(MainActivity main, int position) {
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        return main.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(position));
    }

    /** The screen the app asked to start last (Robolectric hands them out last first). */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void forgetStarted() {
        while (started() != null) ;
    }

    // The pager shows home, tools and settings, each page made by the app; the bottom navigation switches them
    @Test
    public void bottomNavigationSwitchesTheTabs() {
        MainActivity main = openMain();
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        assertEquals(3, pager.getAdapter().getItemCount());
        Class<?>[] pages = {SettingFragment.class, ToolsFragment.class, HomeFragment.class};
        for (int i = 0; i < 3; i++) {
            int position = 2 - i;
            nav.setSelectedItemId(nav.getMenu().getItem(position).getItemId());
            ShadowLooper.idleMainLooper();
            assertEquals(position, pager.getCurrentItem());
            assertEquals(pages[i], page(main, position).getClass());
            assertNotNull(page(main, position).getView());
        }
    }

    // Back asks before leaving: the exit dialog shows, and its Exit closes the main screen
    @Test
    public void backShowsTheExitDialog() {
        MainActivity main = openMain();
        main.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        assertFalse(main.isFinishing());
        dialog.findViewById(R.id.txt_yes).performClick();
        assertTrue(main.isFinishing());
    }

    // The settings tab's information rows show their labels and open what they name; feedback mails the app's
    // feedback address, as the other feedback entries do; the version shows
    @Test
    public void settingsRowsShowAndOpen() {
        MainActivity main = openMain();
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.nav_settings);
        ShadowLooper.idleMainLooper();
        View settings = page(main, 2).requireView();
        Object[][] rows = {
                {R.id.panpage, R.string.fan_page, "https://www.facebook.com/profile.php?id=100000000000001"},
                {R.id.share, R.string.share_app, Intent.ACTION_CHOOSER},
                {R.id.privacy_policy, R.string.privacy_policy, "https://policy.example/privacy-policy"},
                {R.id.cmp, R.string.privacy_settings, null}, // the consent stand-in's privacy options show no screen
                {R.id.aboutUs, R.string.about_us, AboutUsActivity.class.getName()},
        };
        for (Object[] row : rows) {
            ViewGroup view = settings.findViewById((Integer) row[0]);
            assertEquals(main.getString((Integer) row[1]), ((TextView) view.getChildAt(1)).getText().toString());
            forgetStarted();
            view.performClick();
            Intent next = started(); // the screen by name, a link by address, the share sheet by action
            assertEquals(row[2], next == null ? null : next.getComponent() != null ? next.getComponent().getClassName()
                    : next.getData() != null ? next.getDataString() : next.getAction());
        }
        forgetStarted();
        settings.findViewById(R.id.btnFeedback).performClick();
        Intent mail = started();
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(main.getString(R.string.feedback), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("3.1.3", settings.<TextView>findViewById(R.id.txtVersion).getText().toString());
    }

    // The Settings tab's premium banner, as SettingsActivity's: a free user's banner and the information header show
    // their images, and a tap on the banner opens the paywall
    @Test
    public void settingsPremiumBannerShowsAndOpensThePaywall() {
        MainActivity main = openMain();
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.nav_settings);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View settings = page(main, 2).requireView();
        assertNotNull(settings.<ImageView>findViewById(R.id.img_banner).getDrawable());
        assertNotNull(settings.<ImageView>findViewById(R.id.bgInfro).getDrawable());
        settings.findViewById(R.id.img_banner).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BillActivity.class.getName(), next.getComponent().getClassName());
    }

    // Each home entry opens its screen: mirroring, browser, IPTV, photos and videos (library), music; the device entry opens the dialog
    @Test
    public void homeEntriesOpenTheirScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_AUDIO);
        AirPlayCheck.updateState(ConnectionType.NONE, null, null); // no TV connected (a connection stays in this static state after its test)
        MainActivity main = openMain();
        View home = page(main, 0).requireView();
        Object[][] entries = {
                {R.id.btnScreenMirroring, ConnectionTypeActivity.class},
                {R.id.btnBrowser, WebsiteActivity.class},
                {R.id.btnIptv, IptvActivity.class},
                {R.id.btn_photo, LibraryMediaActivity.class},
                {R.id.btn_video, LibraryMediaActivity.class},
                {R.id.btn_music, LibraryMusicActivity.class},
        };
        for (Object[] entry : entries) {
            forgetStarted();
            touch(home.findViewById((Integer) entry[0]));
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the entry runs 100 ms after the touch; touches 350 ms apart
            assertEquals(main.getResources().getResourceEntryName((Integer) entry[0]), ((Class<?>) entry[1]).getName(), started().getComponent().getClassName());
        }
        touch(home.findViewById(R.id.llCastStatus));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNotNull("the device dialog", main.connectDialog);
    }

    // With a Samsung TV connected, the TV remote entry (tools page; home page of the TV main mode) opens the Samsung remote
    @Test
    public void remoteEntryOpensTheConnectedTvsRemote() throws Exception {
        MainActivity main = tapTvInDialog(host);
        awaitConnected(main);
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.nav_remote);
        ShadowLooper.idleMainLooper();
        forgetStarted();
        page(main, 1).requireView().findViewById(R.id.btn_remote).performClick();
        assertSamsungRemote();

        PrefsStore.putBoolean("key_webos_main_mode", true); // read once per main screen
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(NewHomeFragment.class, page(main, 0).getClass());
        forgetStarted();
        page(main, 0).requireView().findViewById(R.id.btn_remote).performClick();
        assertSamsungRemote();
    }

    // With a webOS TV connected (TV main mode) and a cast running, the TV-directed event a cast start posts opens the stream
    // screen; once the TV is gone, the main screen's next resume leaves TV mode
    @Test
    public void tvDirectedOpensTheStreamScreenInTvMode() throws Exception {
        System.setProperty("tv.hosts", host + ":3000"); // the webOS port only: the stand-in's LG TV
        try {
            MainActivity first = tapTvInDialog(host);
            String[] pin = new String[1];
            idleUntil(() -> {
                for (String line : tv.lines()) if (line.contains("pairing PIN ")) pin[0] = line.replaceAll(".*pairing PIN (\\d+).*", "$1");
                return pin[0] != null && first.bottomSheetDialog != null && first.bottomSheetDialog.binding != null;
            }, "the TV shows a PIN and the phone asks for it");
            first.bottomSheetDialog.binding.inputPin.setText(pin[0]);
            first.bottomSheetDialog.binding.btnOk.performClick();
            awaitConnected(first);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // a main screen in TV mode
            assertTrue(main.isTvMode());
            main.castApplication.isCasting = true;
            forgetStarted();
            EventBus.getDefault().postSticky(new CastEvent(false)); // as the webOS direct start posts it
            idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, "a screen opens");
            assertEquals(DirectStreamActivity.class.getName(), started().getComponent().getClassName());
            main.castApplication.connectedDevice.disconnect();
            idleUntil(() -> !main.isConnected(), "disconnected");
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
            assertFalse(main.isTvMode());
        } finally {
            System.setProperty("tv.hosts", host + ":49152");
        }
    }

    // With the TV connected, closing the device sheet keeps the TV's name on the home page; after the
    // sheet's Disconnect the home page reads "Connect device"
    @Test
    public void closingTheDeviceSheetKeepsTheConnectedTv() throws Exception {
        MainActivity main = tapTvInDialog(host);
        String name = awaitConnected(main).getFriendlyName();
        TextView label = page(main, 0).requireView().findViewById(R.id.tvDeviceNameHome);
        idleUntil(() -> name.equals(label.getText().toString()), "the TV is named at home");
        touch(main.findViewById(R.id.btn_cast));
        idleUntil(() -> main.connectDialog != null && main.connectDialog.isDialogReady(), "the device sheet shows");
        CastDialogFragment sheet = main.connectDialog;
        sheet.binding.closeButton.performClick();
        idleUntil(() -> !sheet.isAdded(), "the sheet closed");
        assertEquals(name, label.getText().toString());

        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // touches 450 ms apart
        touch(main.findViewById(R.id.btn_cast));
        idleUntil(() -> main.connectDialog != null && main.connectDialog.isDialogReady() && main.connectDialog.routerAdapter.getItemCount() > 0, "the TV is listed");
        RecyclerView list = main.connectDialog.binding.routerList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_disconnect).performClick();
        idleUntil(() -> main.getString(R.string.connect_device).equals(label.getText().toString()), "Connect device at home");
    }

    private static void assertSamsungRemote() {
        Intent next = started();
        assertEquals(RemoteControlActivity.class.getName(), next.getComponent().getClassName());
        RemoteControlActivity remote = Robolectric.buildActivity(RemoteControlActivity.class, next).setup().get();
        assertEquals(SamsungRemoteFragment.class, remote.getSupportFragmentManager().findFragmentById(R.id.containerFragment).getClass());
    }
}
