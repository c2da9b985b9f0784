package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control;

import static app.core.CastDialogFragmentTest.awaitConnected;
import static app.core.CastDialogFragmentTest.tapTvInDialog;
import static app.core.CastDialogFragmentTest.idleUntil;
import static app.core.CastDialogFragmentTest.onWifi;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import app.core.ConnectionState;
import app.core.PrefsStore;
import chromecast.ChromeRemoteFragment;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import firetv.FireTvRemoteFragment;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import java.util.Random;
import lg.LgRemoteFragment;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import roku.RokuRemoteFragment;
import samsung.SamsungRemoteFragment;
import state.FireTvState;
import tvstandin.TvStandIn;

/** The TV remote: the brand extra picks the brand's remote, and its keys reach the TV stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlActivityTest {
    private static TvStandIn tv;
    private static String host;
    private ScreenCastApplication app;

    @BeforeClass
    public static void startTv() throws Exception {
        Random random = new Random();
        host = "127.0." + (1 + random.nextInt(250)) + "." + (2 + random.nextInt(250));
        tv = new TvStandIn(host, System.out);
        tv.start();
        System.setProperty("tv.hosts", host + ":8060"); // the stand-in's Roku port only: one Roku TV
    }

    @AfterClass
    public static void stopTv() {
        tv.stop();
    }

    @Before
    public void startApp() {
        onWifi();
        Robolectric.setupContentProvider(InitializationProvider.class); // the app's startup, as on the phone
        app = (ScreenCastApplication) org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** Each test's application starts Koin again, as a new process would. */
    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    private RemoteControlActivity open(String brand) {
        Intent intent = new Intent(app, RemoteControlActivity.class);
        if (brand != null) intent.putExtra("EXTRA_BRAND", brand);
        return Robolectric.buildActivity(RemoteControlActivity.class, intent).setup().get();
    }

    private static Fragment remote(RemoteControlActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.containerFragment);
    }

    // On the Roku remote, D-pad, OK and volume presses reach the TV as ECP keypresses
    @Test
    public void rokuKeysReachTheTv() throws Exception {
        awaitConnected(tapTvInDialog(host));
        RemoteControlActivity screen = open("Roku");
        int[] keys = {R.id.btn_up, R.id.btn_ok, R.id.btn_vol_up, R.id.btn_mute};
        for (int id : keys) remote(screen).requireView().findViewById(id).performClick();
        idleUntil(() -> tv.lines().containsAll(java.util.Arrays.asList(
                "roku keypress Up", "roku keypress Select", "roku keypress VolumeUp", "roku keypress VolumeMute")), "keys at the TV: " + tv.lines());
    }

    // On the Chromecast / Android TV remote, keys reach the Cast TV over its Android TV remote connection (TLS, port 6466);
    // with the TV gone, the remote says it could not connect
    @Test
    public void chromeRemoteKeysReachTheTvOrItCouldNotConnect() throws Exception {
        String castHost = host.substring(0, host.lastIndexOf('.') + 1) + "254"; // a Cast TV of its own (the Roku is never .254), stopped below
        TvStandIn cast = new TvStandIn(castHost, System.out);
        cast.start();
        try {
            System.setProperty("tv.hosts", castHost + ":8008"); // the Cast port only
            awaitConnected(tapTvInDialog(castHost));
            ChromeRemoteFragment chrome = (ChromeRemoteFragment) remote(open("CHROME_TV"));
            idleUntil(() -> chrome.getInputHelper().state == ConnectionState.CONNECTED, "the remote connection opened");
            for (int id : new int[] {R.id.btn_up, R.id.btn_ok, R.id.btn_home, R.id.btn_vol_up}) chrome.requireView().findViewById(id).performClick();
            idleUntil(() -> cast.lines().containsAll(java.util.Arrays.asList(
                    "androidtv key DPAD_UP", "androidtv key DPAD_CENTER", "androidtv key HOME", "androidtv key VOLUME_UP")), "keys at the TV: " + cast.lines());
            cast.stop();
            chrome.requireView().findViewById(R.id.btn_ok).performClick();
            idleUntil(() -> ShadowToast.showedToast(app.getString(R.string.connect_to_tv_failed)), "the remote says it could not connect");
        } finally {
            cast.stop();
            System.setProperty("tv.hosts", host + ":8060");
        }
    }

    // The Channels tab swaps the remote for the TV's apps (Connect SDK's launcher on a Roku); a tap opens the app on the TV
    @Test
    public void channelsTabListsTheTvAppsAndOpensOne() throws Exception {
        awaitConnected(tapTvInDialog(host));
        RemoteControlActivity screen = open("Roku");
        screen.findViewById(R.id.btn_channel_tab).performClick();
        idleUntil(() -> channelRow(screen, "YouTube") != null, "the TV's apps listed");
        assertEquals(View.GONE, screen.findViewById(R.id.containerFragment).getVisibility());
        channelRow(screen, "YouTube").performClick();
        idleUntil(() -> tv.lines().contains("roku launch 837"), "the app launched on the TV: " + tv.lines());
        screen.findViewById(R.id.btn_remote_tab).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.containerFragment).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.containerChannel).getVisibility());
    }

    /** The row of the Channels tab's list that shows the app name, laid out; null while it is not listed. */
    private static View channelRow(RemoteControlActivity screen, String name) {
        ViewGroup channels = screen.findViewById(R.id.containerChannel);
        if (channels.getVisibility() != View.VISIBLE) return null;
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 1080, 1920);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        channels.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    // On the LG remote, after the TV's PIN is typed in the pairing sheet, keys reach the webOS TV
    @Test
    public void lgKeysReachTheTvAfterPinPairing() throws Exception {
        String lgHost = host.substring(0, host.lastIndexOf('.') + 1) + "1"; // a second TV beside the Roku (which is never .1)
        TvStandIn lg = new TvStandIn(lgHost, System.out);
        lg.start();
        try {
            System.setProperty("tv.hosts", lgHost + ":3000"); // the webOS port only: one LG TV
            MainActivity main = tapTvInDialog(lgHost);
            String[] pin = new String[1];
            idleUntil(() -> {
                for (String line : lg.lines()) if (line.contains("pairing PIN ")) pin[0] = line.replaceAll(".*pairing PIN (\\d+).*", "$1");
                return pin[0] != null && main.bottomSheetDialog != null && main.bottomSheetDialog.binding != null;
            }, "the TV shows a PIN and the phone asks for it");
            main.bottomSheetDialog.binding.inputPin.setText(pin[0]);
            main.bottomSheetDialog.binding.btnOk.performClick();
            awaitConnected(main);
            RemoteControlActivity screen = open("LG_TV");
            remote(screen).requireView().findViewById(R.id.btn_home).performClick();
            remote(screen).requireView().findViewById(R.id.btn_vol_down).performClick();
            idleUntil(() -> lg.lines().toString().contains("button HOME") && lg.lines().toString().contains("volumeDown"), "keys at the TV: " + lg.lines());
        } finally {
            lg.stop();
            System.setProperty("tv.hosts", host + ":8060");
        }
    }

    // On the Samsung remote, the first key opens the TV's remote websocket (the TV allows the phone) and keys reach it
    @Test
    public void samsungKeysReachTheTv() throws Exception {
        System.setProperty("tv.hosts", host + ":49152"); // the DLNA port only: the stand-in's Samsung TV
        try {
            awaitConnected(tapTvInDialog(host));
            RemoteControlActivity screen = open("SAMSUNG_TV");
            remote(screen).requireView().findViewById(R.id.btn_up).performClick();
            idleUntil(() -> tv.lines().contains("samsung key KEY_UP Click"), "the first key at the TV: " + tv.lines());
            remote(screen).requireView().findViewById(R.id.btn_vol_down).performClick();
            idleUntil(() -> tv.lines().contains("samsung key KEY_VOLDOWN Click"), "a key on the open channel: " + tv.lines());
        } finally {
            System.setProperty("tv.hosts", host + ":8060");
        }
    }

    // On the Fire TV remote, the TV shows a PIN; once it is typed in the PIN sheet, keys reach the TV's remote service;
    // with the TV gone, a channel tap says it could not connect
    @Test
    public void fireTvKeysReachTheTvAfterPin() throws Exception {
        String fireHost = host.substring(0, host.lastIndexOf('.') + 1) + "253"; // a Fire TV of its own (the Roku is never .253), stopped below
        TvStandIn tv = new TvStandIn(fireHost, System.out);
        tv.start();
        System.setProperty("tv.hosts", fireHost + ":8009"); // the Fire TV port only
        try {
            awaitConnected(tapTvInDialog(fireHost));
            RemoteControlActivity screen = open("Fire");
            String[] pin = new String[1];
            idleUntil(() -> {
                for (String line : tv.lines()) if (line.contains("firetv pairing PIN ")) pin[0] = line.replaceAll(".*pairing PIN (\\d+).*", "$1");
                return pin[0] != null && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }, "the TV shows a PIN and the phone asks for it");
            Dialog sheet = ShadowDialog.getLatestDialog();
            ((TextView) sheet.findViewById(R.id.input_pin)).setText(pin[0]);
            sheet.findViewById(R.id.btn_ok).performClick();
            idleUntil(() -> FireTvState.isConnected, "paired");
            remote(screen).requireView().findViewById(R.id.btn_ok).performClick();
            remote(screen).requireView().findViewById(R.id.btn_home).performClick();
            remote(screen).requireView().findViewById(R.id.btn_rev).performClick();
            idleUntil(() -> tv.lines().containsAll(java.util.Arrays.asList("firetv pin verify " + pin[0], "firetv action select", "firetv action home", "firetv action rewind")), "keys at the TV: " + tv.lines());
            screen.findViewById(R.id.btn_channel_tab).performClick(); // its Channels tab lists the TV's apps from its remote service
            idleUntil(() -> channelRow(screen, "Netflix") != null, "the TV's apps listed");
            channelRow(screen, "Netflix").performClick();
            idleUntil(() -> tv.lines().contains("firetv open app com.netflix.ninja"), "the app opened on the TV: " + tv.lines());
            tv.stop();
            channelRow(screen, "Netflix").performClick();
            idleUntil(() -> ShadowToast.showedToast(app.getString(R.string.connect_to_tv_failed)), "the channel tap says it could not connect");
        } finally {
            tv.stop();
            System.setProperty("tv.hosts", host + ":8060");
        }
    }

    // Each brand extra shows its own remote and title and stores the brand for the reminder; no extra means Roku
    @Test
    public void brandPicksTheRemote() {
        Object[][] cases = {
                {"Roku", RokuRemoteFragment.class, R.string.roku_remote, "Roku"},
                {null, RokuRemoteFragment.class, R.string.roku_remote, "Roku"},
                {"SAMSUNG_TV", SamsungRemoteFragment.class, R.string.samsung_remote, "SAMSUNG_TV"},
                {"LG_TV", LgRemoteFragment.class, R.string.lg_remote, "Roku"},
                {"Fire", FireTvRemoteFragment.class, R.string.firetv_remote, "Fire"},
                {"CHROME_TV", ChromeRemoteFragment.class, R.string.chromecast_remote, "ANDROID_TV"},
                {"ANDROID_TV", ChromeRemoteFragment.class, R.string.android_tv_remote, "ANDROID_TV"},
        };
        for (Object[] c : cases) {
            RemoteControlActivity screen = open((String) c[0]);
            assertEquals(String.valueOf(c[0]), c[1], remote(screen).getClass());
            assertEquals(app.getString((Integer) c[2]), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(c[3], PrefsStore.sharedPreferences.getString("NOTIFY_REMOTE_BRAND", null));
        }
    }
}
