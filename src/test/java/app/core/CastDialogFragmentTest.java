package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.startup.InitializationProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import tvstandin.TvStandIn;

/** The device dialog: discovery lists the TV stand-in found at tv.hosts, and a tap on its row connects to it. */
@RunWith(RobolectricTestRunner.class)
public class CastDialogFragmentTest {
    private static TvStandIn tv;
    private static String host;

    @BeforeClass
    public static void startTv() throws Exception {
        Random random = new Random();
        host = "127.0." + (1 + random.nextInt(250)) + "." + (2 + random.nextInt(250));
        tv = new TvStandIn(host, System.out);
        tv.start();
        System.setProperty("tv.hosts", host);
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

    /** The phone is on Wi-Fi with internet, as Robolectric's network has no capabilities by itself. */
    public static void onWifi() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Idles the main looper in 100 ms steps until the condition holds (at most 15 s). */
    public static void idleUntil(BooleanSupplier done, String what) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
            Thread.sleep(60);
        }
        throw new AssertionError("timed out: " + what);
    }

    /** A finger press and release on the view, as the screen's touch-click buttons need. */
    public static void touch(View v) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static int tvRow(CastDialogFragment dialog, String host) {
        if (dialog == null || dialog.routerAdapter == null) return -1;
        for (int i = 0; i < dialog.routerAdapter.items.size(); i++) {
            ItemRouter row = (ItemRouter) dialog.routerAdapter.items.get(i);
            if (host.equals(row.getIpAddress())) return i;
        }
        return -1;
    }

    /** Starts the app, opens the device dialog with main's cast button and taps the TV at host; returns main. */
    public static MainActivity tapTvInDialog(String host) throws InterruptedException {
        onWifi();
        Robolectric.setupContentProvider(InitializationProvider.class); // the app's startup, as on the phone
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(main.findViewById(R.id.btn_cast));
        idleUntil(() -> tvRow(main.connectDialog, host) >= 0, "the dialog lists the TV at " + host);

        CastDialogFragment dialog = main.connectDialog;
        RecyclerView list = dialog.binding.routerList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(tvRow(dialog, host)).itemView.performClick();
        return main;
    }

    /** Waits until main's application is connected to a device; returns it. */
    public static ConnectableDevice awaitConnected(MainActivity main) throws InterruptedException {
        ScreenCastApplication app = (ScreenCastApplication) main.getApplication();
        idleUntil(() -> app.connectedDevice != null && app.connectedDevice.isConnected() && AirPlayCheck.isConnected(), "connected");
        return app.connectedDevice;
    }

    /** Connects the phone, on Wi-Fi at 127.0.0.1 (which its file server's URL names), to the stand-in's DLNA TV as a subscriber (no ads). */
    public static void subscriberOnDlnaTv(String host) throws Exception {
        System.setProperty("tv.hosts", host + ":" + TvStandIn.DLNA);
        awaitConnected(tapTvInDialog(host));
        PrefsStore.putBoolean("PREFS_PURCHASED", true); // no ads before the cast
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
    }

    // The cast button opens the dialog, which lists the stand-in TV; tapping its row connects to it
    @Test
    public void scanListsTheTvAndTapConnects() throws Exception {
        assertEquals(host, awaitConnected(tapTvInDialog(host)).getIpAddress());
    }

    // After the connect the TV is shown the connect image, which the app's start copied from its assets
    @Test
    public void connectShowsTheConnectImageOnTheTv() throws Exception {
        System.setProperty("tv.hosts", host + ":" + TvStandIn.DLNA);
        WifiInfo wifi = ShadowWifiInfo.newInstance(); // the phone's Wi-Fi address, which its file server's URL names
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        try {
            awaitConnected(tapTvInDialog(host));
            int size = RuntimeEnvironment.getApplication().getAssets().open("congratulation.jpg").readAllBytes().length;
            idleUntil(() -> tv.lines().stream().anyMatch(l -> l.startsWith("dlna fetch ") && l.endsWith(": 200 image/jpeg " + size + " bytes")),
                    "the TV fetched the connect image");
        } finally {
            System.setProperty("tv.hosts", host);
        }
    }

    // A wrong webOS PIN ends the attempt with the app's connection error; the TV tapped again and its new PIN then connect
    @Test
    public void wrongWebOsPinFailsThenTheRightOneConnects() throws Exception {
        System.setProperty("tv.hosts", host + ":3000"); // the webOS port only
        try {
            for (boolean right : new boolean[] {false, true}) {
                int shown = tv.lines().size();
                MainActivity main = tapTvInDialog(host);
                String[] pin = new String[1];
                idleUntil(() -> {
                    tv.lines().stream().skip(shown).filter(line -> line.contains("pairing PIN ")) // a snapshot: the TV adds lines meanwhile
                            .forEach(line -> pin[0] = line.replaceAll(".*pairing PIN (\\d+).*", "$1"));
                    return pin[0] != null && main.bottomSheetDialog != null && main.bottomSheetDialog.binding != null;
                }, "the TV shows a PIN and the phone asks for it");
                main.bottomSheetDialog.binding.inputPin.setText(right ? pin[0] : pin[0].equals("0000") ? "1111" : "0000");
                main.bottomSheetDialog.binding.btnOk.performClick();
                if (right) awaitConnected(main);
                else idleUntil(() -> ShadowToast.showedToast(main.getString(R.string.connection_error)), "the app says the connection failed");
            }
        } finally {
            System.setProperty("tv.hosts", host);
        }
    }

    /** Starts the app and opens the device dialog with main's cast button; returns main. */
    private static MainActivity openDialog() throws InterruptedException {
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(main.findViewById(R.id.btn_cast));
        idleUntil(() -> main.connectDialog != null && main.connectDialog.binding != null, "the dialog opens");
        return main;
    }

    // Without a network the dialog shows "no devices found" at once; back on Wi-Fi, "Try again" lists the TV
    @Test
    public void noNetworkShowsNotFoundThenTryAgainFinds() throws Exception {
        MainActivity main = openDialog();
        DeviceConnectBinding view = main.connectDialog.binding;
        assertEquals(View.VISIBLE, view.noDeviceLayout.getVisibility());
        assertEquals(main.getString(R.string.no_devices_found), view.titleText.getText().toString());

        onWifi();
        view.tryAgainButton.performClick();
        idleUntil(() -> tvRow(main.connectDialog, host) >= 0, "the dialog lists the TV at " + host);
        assertEquals(View.GONE, view.noDeviceLayout.getVisibility());
    }

    // With a TV connected, the sheet opened again keeps listing it past its 7 s no-device check
    @Test
    public void listedTvStaysAfterSevenSeconds() throws Exception {
        awaitConnected(tapTvInDialog(host));
        MainActivity main = openDialog();
        idleUntil(() -> tvRow(main.connectDialog, host) >= 0, "the dialog lists the TV at " + host);
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertTrue(tvRow(main.connectDialog, host) >= 0);
        assertEquals(View.GONE, main.connectDialog.binding.noDeviceLayout.getVisibility());
    }

    // The sheet's web-mirror address panel stays hidden until its web browser row is tapped, which shows it with the address
    @Test
    public void webBrowserRowShowsTheAddressPanel() throws Exception {
        MainActivity main = openDialog();
        DeviceConnectBinding view = main.connectDialog.binding;
        assertEquals(View.GONE, view.includedPanel.layoutContent.getVisibility());

        main.connectDialog.connectToRouter(main.connectDialog.mergeRouters(new ArrayList<>()), 0); // the web browser row
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, view.includedPanel.layoutContent.getVisibility());
        assertTrue(view.includedPanel.panelText.getText().toString().startsWith("http://"));
    }
}
