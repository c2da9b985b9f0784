package com.obrinex.screenmirroring.casttotv.miracast.start;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import app.core.FrameListener;
import app.core.ScreenCaptureManager;
import com.antonkarpenko.ffmpegkit.FFmpegKitConfig;
import com.antonkarpenko.ffmpegkit.FFprobeSession;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import androidx.startup.InitializationProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the launcher activity from the manifest with the app's own Application class, prints the
 * screen as text, then reads commands from standard input and prints the screen after each:
 * {@code tap <id or text>} (also {@code tap <parent id>/<child id>}, or a shown popup menu's item by its title),
 * {@code longtap <id or text>}, {@code hold <id or text> <ms>} (a finger held down, then lifted),
 * {@code seek <id> <percent>} (a finger drags a seek bar), {@code type <id> <text>},
 * {@code enter <id>} (the keyboard's Go/Enter key in a field), {@code back}, {@code wait <ms>},
 * {@code sleep <minutes>} (the phone left alone: its clock moves on at once, due timers and work run),
 * {@code push <title>|<body>} (a Firebase message), {@code notifs}, {@code notif <id>} (taps a notification),
 * {@code wifi on|off}, {@code launch} (a later open from the app's icon), {@code quit}.
 * <p>It plays the phone's own parts: permission requests and the screen-capture consent are allowed, and while the
 * app captures the screen, the screen is drawn into the capture a few times a second; any other system screen is
 * printed as {@code -> (system) <intent>} and, if started for a result, answered as a user who goes back; started
 * services run; a screen started for a result hands it back when it ends. System properties: {@code media.dir}
 * (a folder whose files are the phone's photos, videos and songs, with their lengths and tags), {@code driver.pick} (the file the system file
 * picker hands back; unset, the picker is cancelled), {@code driver.wifi=off} (the phone starts without a network).
 */
@RunWith(RobolectricTestRunner.class)
// WorkManager reads the phone's clock (Robolectric's, as the looper moves on), so its reminders come due when time passes.
@org.robolectric.annotation.Config(instrumentedPackages = "androidx.work.")
public class ScreenDriver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** For each open screen started for a result, how it was started, so that its result goes back. */
    private final Map<Activity, IntentForResult> forResult = new IdentityHashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private int toastsSeen;
    /** The page each of the app's web views last loaded or went back to. */
    private final Map<WebView, String> pages = new WeakHashMap<>();
    private long lastFrame;
    private boolean fromShade;

    @Test
    public void start() throws Exception {
        onWifi();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone used by touch: clearFocus leaves no view focused
        if ("off".equals(System.getProperty("driver.wifi"))) wifi(false);
        // The phone's browser (another app) opens http(s) links, which the app first checks have one.
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        // Frames run only as time passes (wait), so a view animation that restarts itself forever
        // (the mirror-type screen's pointing hand) cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
        // The app runs in its default process, named after its package as on a phone; WorkManager runs due work there.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = pkg;
        org.robolectric.shadows.ShadowApplication.setProcessName(pkg);
        Robolectric.setupContentProvider(InitializationProvider.class); // the app's startup (manifest initializers), as on the phone
        if (System.getProperty("media.dir") != null) {
            Robolectric.setupContentProvider(PhoneMedia.class, "media");
        }
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 3);
            String arg = line.substring(w[0].length()).trim();
            try {
                switch (w[0]) {
                    case "quit": return;
                    case "tap": tap(arg); break;
                    case "longtap": {
                        View v = touch(arg);
                        if (v != null && !v.performLongClick()) System.out.println("(no long-click listener on " + arg + ")");
                        break;
                    }
                    case "hold": {
                        View v = touch(arg.substring(0, arg.lastIndexOf(' ')));
                        if (v != null) hold(v, Long.parseLong(w[w.length - 1]));
                        break;
                    }
                    case "seek": seek(w[1], Integer.parseInt(w[2])); break;
                    case "type": type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "enter": enter(w[1]); break;
                    case "back": back(); break;
                    case "wait": waitFor(Long.parseLong(w[1])); break;
                    case "sleep": // the phone is left alone for <minutes>: its clock moves on at once, due timers and work run
                        for (long m = Long.parseLong(w[1]); m > 0; m--) {
                            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MINUTES);
                            Thread.sleep(5); // the app's background threads get real time too
                        }
                        waitFor(1000);
                        break;
                    case "push": push(arg); break;
                    case "notifs": notifs(); break;
                    case "notif": notif(Integer.parseInt(w[1])); break;
                    case "wifi": // the user goes to the system's Wi-Fi settings, switches Wi-Fi, and comes back
                        if (!stack.isEmpty()) stack.peek().pause().stop();
                        wifi("on".equals(w[1]));
                        if (!stack.isEmpty()) stack.peek().restart().start().resume();
                        break;
                    case "launch": launch(); break;
                    default: System.out.println("commands: tap <id or text | parent/child | menu item>, longtap <id or text>, "
                            + "hold <id or text> <ms>, seek <id> <percent>, type <id> <text>, enter <id>, back, wait <ms>, sleep <minutes>, "
                            + "push <title>|<body>, notifs, notif <id>, wifi on|off, launch, quit");
                }
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); // a frame's time passes, so work the command posted runs
            if (!stack.isEmpty()) loadPages(stack.peek().get().getWindow().getDecorView());
            follow();
            print();
        }
    }

    /** The phone is on a Wi-Fi network that reaches the internet, as a casting phone is. */
    public static void onWifi() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The phone's Wi-Fi address, which its servers' URLs name: this machine, where the TV stand-in runs.
        android.net.wifi.WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(java.net.InetAddress.getLoopbackAddress());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.wifi.WifiManager.class)).setConnectionInfo(wifi);
    }

    /** Wi-Fi switched on or off in the system's settings; the app's network callbacks are told (Robolectric tells
     *  them when a network's capabilities are set: one that is no longer the active one is lost). */
    static void wifi(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        RuntimeEnvironment.getApplication().getSystemService(WifiManager.class).setWifiEnabled(on);
        Network n = cm.getActiveNetwork();
        if (on) onWifi();
        else if (n != null) {
            shadowOf(cm).setActiveNetworkInfo(null);
            shadowOf(cm).setNetworkCapabilities(n, ShadowNetworkCapabilities.newInstance());
        }
        System.out.println("(wifi " + (on ? "on" : "off") + ")");
    }

    /** Opens the launcher activity from the manifest, as tapping the app's icon does (its screens left are closed). */
    private void launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> infos = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        if (infos.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
        String name = infos.get(0).activityInfo.targetActivity != null
                ? infos.get(0).activityInfo.targetActivity : infos.get(0).activityInfo.name;
        if (!stack.isEmpty()) stack.peek().pause().stop();
        while (!stack.isEmpty()) stack.pop().destroy();
        System.out.println("launcher activity: " + name);
        open(name, new IntentForResult(main, -1));
    }

    @SuppressWarnings("unchecked")
    private void open(String className, IntentForResult started) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(className + " is not in the build yet (still under held/)");
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, started.intent);
        shadowOf(c.get()).setIsTaskRoot(stack.isEmpty()); // only the bottom screen is its task's root
        if (started.requestCode >= 0) forResult.put(c.get(), started);
        stack.push(c.setup().visible());
        follow();
        print();
    }

    /** Follows activities that the current one started, and drops finished ones. */
    private void follow() {
        ShadowLooper.idleMainLooper();
        ShadowApplication phone = shadowOf(RuntimeEnvironment.getApplication());
        while (true) {
            if (runServices()) { ShadowLooper.idleMainLooper(); continue; }
            IntentForResult next = phone.getNextStartedActivityForResult();
            if (next != null) {
                phone.getNextStartedActivity(); // the same start, in the list without request codes
                if (fromShade) next = new IntentForResult(next.intent, -1); // a PendingIntent's code asks no result
                fromShade = false;
                String target = appActivity(next.intent);
                if (target == null) { system(next); continue; }
                System.out.println("-> " + target);
                open(target, next);
                return;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c != stack.peek() && c.get().isFinishing()) { // a finished screen below (a trampoline) is gone at once
                    stack.remove(c);
                    forResult.remove(c.get());
                    c.destroy();
                }
            }
            if (!stack.isEmpty()) shadowOf(stack.peekLast().get()).setIsTaskRoot(true);
            if (stack.isEmpty() || !stack.peek().get().isFinishing()) return;
            Activity child = stack.pop().pause().stop().destroy().get();
            if (stack.isEmpty()) { System.out.println("(no activity left)"); continue; }
            stack.peek().restart().start();
            IntentForResult started = forResult.remove(child);
            if (started != null) { // a screen started for a result hands it back, as Android does
                shadowOf(stack.peek().get()).receiveResult(started.intent,
                        shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
                System.out.println("(result " + shadowOf(child).getResultCode() + " handed back)");
            }
            stack.peek().resume();
            ShadowLooper.idleMainLooper();
        }
    }

    /** The app's activity that an intent opens (a launcher alias resolved to its target), or null for another app's. */
    private static String appActivity(Intent intent) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName c = intent.getComponent();
        ResolveInfo r = c == null && pkg.equals(intent.getPackage()) ? pm.resolveActivity(intent, 0) : null;
        if (r != null) c = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
        if (c == null || !pkg.equals(c.getPackageName())) return null;
        try {
            ActivityInfo info = pm.getActivityInfo(c, 0);
            return info.targetActivity != null ? info.targetActivity : c.getClassName();
        } catch (PackageManager.NameNotFoundException e) {
            return c.getClassName();
        }
    }

    /** A system screen (or another app's): printed; one started for a result answers as the user does there. */
    private void system(IntentForResult started) {
        Intent i = started.intent;
        System.out.println("-> (system) " + i.toShortString(false, true, true, false));
        if (started.requestCode < 0 || stack.isEmpty()) return;
        int result = Activity.RESULT_CANCELED;
        Intent data = null;
        String answer = "(back)";
        String[] perms = i.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        String pick = System.getProperty("driver.pick");
        if (perms != null) { // the permission dialog: Allow
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
            data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[perms.length]);
            answer = "(allowed " + String.join(", ", perms) + ")";
        } else if (i.getComponent() != null && i.getComponent().equals(RuntimeEnvironment.getApplication()
                .getSystemService(MediaProjectionManager.class).createScreenCaptureIntent().getComponent())) {
            Bundle token = new Bundle(); // the screen-capture consent: Start now
            token.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, projectionToken());
            data = new Intent().putExtras(token);
            result = Activity.RESULT_OK;
            answer = "(screen capture allowed)";
        } else if ((Intent.ACTION_GET_CONTENT.equals(i.getAction()) || Intent.ACTION_OPEN_DOCUMENT.equals(i.getAction()))
                && pick != null) { // the file picker: the user picks that file, which a documents provider serves
            Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/" + Uri.encode(new File(pick).getName()));
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(pick);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            data = new Intent().setData(uri);
            result = Activity.RESULT_OK;
            answer = "(picked " + pick + ")";
        }
        System.out.println(answer);
        stack.peek().pause();
        shadowOf(stack.peek().get()).receiveResult(i, result, data);
        stack.peek().resume();
    }

    /** What the system's capture consent hands back: the token of a projection that is valid and starts. */
    public static IBinder projectionToken() {
        Binder token = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[] {IMediaProjection.class}, (p, m, args) -> m.getName().equals("asBinder") ? token
                        : m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? (Object) 0
                        : m.getReturnType() == long.class ? (Object) 0L : null);
        token.attachInterface(projection, IMediaProjection.class.getName());
        return token;
    }

    /** Runs the services the app starts, as the phone does: created once, a start command for each start,
     *  destroyed when stopped. */
    @SuppressWarnings("unchecked")
    private boolean runServices() {
        ShadowApplication phone = shadowOf(RuntimeEnvironment.getApplication());
        Intent stop = phone.getNextStoppedService();
        for (Map.Entry<String, ServiceController<? extends Service>> e : services.entrySet()) {
            if (shadowOf(e.getValue().get()).isStoppedBySelf()
                    || (stop != null && stop.getComponent() != null && e.getKey().equals(stop.getComponent().getClassName()))) {
                System.out.println("(service stopped: " + e.getKey() + ")");
                services.remove(e.getKey()).destroy();
                running();
                return true;
            }
        }
        Intent start = phone.getNextStartedService();
        if (start == null || start.getComponent() == null) return stop != null || start != null;
        String name = start.getComponent().getClassName();
        try {
            ServiceController<? extends Service> c = services.get(name);
            if (c == null) {
                c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), start).create();
                services.put(name, c);
                running();
                System.out.println("(service started: " + name + ")");
            }
            c.withIntent(start).startCommand(0, ++startId);
        } catch (ClassNotFoundException e) {
            System.out.println("(service " + name + " is not in the build)");
        }
        return true;
    }

    /** The phone knows the services that run (ActivityManager.getRunningServices lists them). */
    private void running() {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String name : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(RuntimeEnvironment.getApplication(), name);
            running.add(info);
        }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setServices(running);
    }

    /** The phone's display: while the app captures the screen, it draws the current screen into the capture
     *  (Robolectric's virtual display never produces frames). */
    private void drawCapture() {
        ScreenCaptureManager capture = ((ScreenCastApplication) RuntimeEnvironment.getApplication()).getMirrorSession();
        if (!capture.isCapturing || capture.handler == null || stack.isEmpty() || SystemClock.uptimeMillis() - lastFrame < 250) return;
        lastFrame = SystemClock.uptimeMillis();
        Activity a = stack.peek().get();
        Point size = new Point();
        a.getWindowManager().getDefaultDisplay().getRealSize(size);
        Bitmap frame = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
        a.getWindow().getDecorView().draw(new Canvas(frame));
        capture.handler.post(() -> new FrameListener(capture).saveBitmap(frame));
    }

    /** Firebase hands a message to the app's messaging service (the manifest's MESSAGING_EVENT service). */
    @SuppressWarnings("unchecked")
    private void push(String titleBody) throws ClassNotFoundException {
        String[] tb = titleBody.split("\\|", 2);
        Bundle message = new Bundle();
        if (!tb[0].trim().isEmpty()) message.putString("title", tb[0].trim());
        if (tb.length > 1 && !tb[1].trim().isEmpty()) message.putString("body", tb[1].trim());
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0);
        if (handlers.isEmpty()) throw new IllegalStateException("no MESSAGING_EVENT service in the manifest");
        ServiceController<? extends Service> c = Robolectric.buildService(
                (Class<? extends Service>) Class.forName(handlers.get(0).serviceInfo.name), event).create();
        ((FirebaseMessagingService) c.get()).onMessageReceived(new RemoteMessage(message));
        c.destroy();
        System.out.println("(push delivered to " + handlers.get(0).serviceInfo.name + ")");
        notifs();
    }

    /** The notification shade: the posted notifications. */
    private static void notifs() {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (StatusBarNotification s : nm.getActiveNotifications()) {
            Notification n = s.getNotification();
            System.out.println("[notification " + s.getId() + "] \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + "\" \"" + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
        }
    }

    /** A tap on a notification: its PendingIntent is sent (and an auto-cancel one leaves the shade). */
    private void notif(int id) throws Exception {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(id);
        if (n == null || n.contentIntent == null) throw new IllegalArgumentException("no notification to tap: " + id);
        n.contentIntent.send();
        fromShade = true;
        if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) nm.cancel(id);
    }

    private void waitFor(long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        while (SystemClock.uptimeMillis() < end) {
            ShadowLooper.idleMainLooper(Math.min(100, end - SystemClock.uptimeMillis()), java.util.concurrent.TimeUnit.MILLISECONDS);
            // Real time too, so the app's background threads can answer what the main thread waits for.
            try { Thread.sleep(10); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            drawCapture();
            follow();
        }
        ShadowLooper.idleMainLooper();
    }

    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return stack.peek().get().getWindow().getDecorView();
    }

    /** The shown view with this id or text, or {@code <parent id>/<child id>} for an id used in two includes. */
    private View view(String what) {
        View v = find(root(), what);
        if (v == null && root() != stack.peek().get().getWindow().getDecorView()) {
            v = find(stack.peek().get().getWindow().getDecorView(), what);
        }
        int slash = what.indexOf('/');
        if (v == null && slash > 0) v = find(view(what.substring(0, slash)), what.substring(slash + 1));
        if (v == null) throw new IllegalArgumentException("no view " + what);
        return v;
    }

    private void tap(String what) {
        PopupMenu menu = shownMenu();
        for (int i = 0; menu != null && i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            if (!what.equalsIgnoreCase(String.valueOf(item.getTitle()))) continue;
            if (shadowOf(menu).getOnMenuItemClickListener() != null) shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
            menu.dismiss();
            return;
        }
        View v = touch(what);
        if (v == null || v.performClick() || press(v)) return;
        // A finger on a view that takes no touches reaches the nearest view around it that handles them (a list
        // item, a row that listens for touches): the touch goes down from there at the spot under the finger.
        for (View c = v; c.getParent() instanceof ViewGroup; ) {
            c = (View) c.getParent();
            android.graphics.Rect spot = new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight());
            ((ViewGroup) c).offsetDescendantRectToMyCoords(v, spot);
            long t = SystemClock.uptimeMillis();
            if (c.performClick() || finger(c, t, MotionEvent.ACTION_DOWN, spot.centerX(), spot.centerY())) {
                finger(c, t, MotionEvent.ACTION_UP, spot.centerX(), spot.centerY());
                return;
            }
        }
        System.out.println("(no click listener on " + what + ")");
    }

    /** The view what names, or null where a finger can't touch it (it has no size), which is printed. */
    private View touch(String what) {
        View v = view(what);
        if (!noSize(v)) return v;
        System.out.println("(" + what + " has no size: a finger can't touch it)");
        return null;
    }

    /** A view that listens for clicks or touches but was laid out (at the last print) with no width or height. */
    private static boolean noSize(View v) {
        return (v.hasOnClickListeners() || shadowOf(v).getOnTouchListener() != null) && (v.getWidth() == 0 || v.getHeight() == 0);
    }

    /** The phone's web view loads the page the app gives it, or the one goBack returns to: its client hears the page start and finish, as on a phone. */
    private void loadPages(View v) {
        if (v instanceof WebView) {
            WebView web = (WebView) v;
            String url = web.getUrl();
            WebViewClient client = shadowOf(web).getWebViewClient();
            if (url != null && !url.equals(pages.put(web, url))) {
                WebHistoryItem shown = web.copyBackForwardList().getCurrentItem();
                if (shown == null || !url.equals(shown.getUrl())) shadowOf(web).pushEntryToHistory(url); // a new page goes into the history back reads
                if (client != null) {
                    client.onPageStarted(web, url, null);
                    client.onPageFinished(web, url);
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) loadPages(((ViewGroup) v).getChildAt(i));
    }

    /** A finger press and release on v, for views that act on touches rather than clicks. */
    private static boolean press(View v) {
        long t = SystemClock.uptimeMillis();
        boolean handled = finger(v, t, MotionEvent.ACTION_DOWN, 1f);
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); // a frame passes with the finger down (a key that repeats while held steps once)
        finger(v, t, MotionEvent.ACTION_UP, 1f);
        return handled;
    }

    /** A finger held on v for ms, then lifted (what repeats while held, repeats; a long press fires). */
    private void hold(View v, long ms) {
        long t = SystemClock.uptimeMillis();
        finger(v, t, MotionEvent.ACTION_DOWN, 1f);
        waitFor(ms);
        finger(v, t, MotionEvent.ACTION_UP, 1f);
    }

    /** A finger drags seek bar id to percent of its track. */
    private void seek(String id, int percent) {
        View v = view(id);
        if (!(v instanceof SeekBar)) throw new IllegalArgumentException("no seek bar " + id);
        float x = v.getPaddingLeft() + (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) * percent / 100f;
        long t = SystemClock.uptimeMillis();
        finger(v, t, MotionEvent.ACTION_DOWN, x);
        finger(v, t, MotionEvent.ACTION_MOVE, x);
        finger(v, t, MotionEvent.ACTION_UP, x);
        System.out.println("(" + id + " at " + ((SeekBar) v).getProgress() + " of " + ((SeekBar) v).getMax() + ")");
    }

    private static boolean finger(View v, long downTime, int action, float x) {
        return finger(v, downTime, action, x, Math.max(1f, v.getHeight() / 2f));
    }

    private static boolean finger(View v, long downTime, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        boolean handled = v.dispatchTouchEvent(e);
        e.recycle();
        return handled;
    }

    private void type(String id, String text) {
        View v = find(root(), id);
        if (!(v instanceof TextView)) throw new IllegalArgumentException("no text field " + id);
        ((TextView) v).setText(text);
    }

    /** The keyboard's action key in a field: the action its layout asks for, or Go where it asks none. */
    private void enter(String id) {
        View v = view(id);
        if (!(v instanceof TextView)) throw new IllegalArgumentException("no text field " + id);
        int action = ((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
        ((TextView) v).onEditorAction(action != EditorInfo.IME_ACTION_UNSPECIFIED ? action : EditorInfo.IME_ACTION_GO);
    }

    private void back() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (shownMenu() != null) shownMenu().dismiss();
        else if (d != null && d.isShowing()) d.onBackPressed();
        else stack.peek().get().onBackPressed();
    }

    private static PopupMenu shownMenu() {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        return menu != null && shadowOf(menu).isShowing() ? menu : null;
    }

    private static View find(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (what.equals(idName(v))) return v;
        if (v instanceof TextView && what.equalsIgnoreCase(String.valueOf(((TextView) v).getText()))) {
            View c = v;
            while (c != null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            return c != null && c.isClickable() ? c : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), what);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("[toast] " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
        }
        if (stack.isEmpty()) return;
        System.out.println("=== " + stack.peek().get().getClass().getSimpleName() + " ===");
        View r = root();
        r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 480, 800);
        dump(r, 0);
        PopupMenu menu = shownMenu();
        for (int i = 0; menu != null && i < menu.getMenu().size(); i++) {
            System.out.println("[menu] \"" + menu.getMenu().getItem(i).getTitle() + "\"");
        }
    }

    private static void dump(View v, int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) sb.append(" #").append(id);
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) sb.append(" [image]");
        if (v instanceof TextView && ((TextView) v).getError() != null) sb.append(" [error: ").append(((TextView) v).getError()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " (gone)" : " (hidden)");
        else if (noSize(v)) sb.append(" (no size)");
        System.out.println(sb);
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }

    /** The phone's media store: the files of the folder -Dmedia.dir as its photos (media type 1), songs (2) and
     *  videos (3), by extension, newest first (the app's queries sort so), with the columns the app reads; a file
     *  not seen before is read at the query, so one copied in after the start is known as the media scanner would. */
    public static final class PhoneMedia extends ContentProvider {
        @Override
        public synchronized Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            if (columns == null) columns = new String[] {"_data", "date_modified", "media_type", "bucket_display_name"};
            MatrixCursor cursor = new MatrixCursor(columns);
            File[] files = new File(System.getProperty("media.dir")).listFiles(File::isFile);
            if (files == null) return cursor;
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            String kind = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : ""; // images, video, audio or file
            for (File f : files) {
                int type = type(f);
                boolean listed = kind.equals("images") ? type == 1 : kind.equals("video") ? type == 3 : kind.equals("audio") ? type == 2 : type != 0;
                // The selections the app makes: "media_type IN (?, ?)" and "_data = ?".
                if (!listed || (selection != null && !Arrays.asList(args).contains(selection.startsWith("_data") ? f.getPath() : String.valueOf(type)))) continue;
                Map<String, Object> known = probed.computeIfAbsent(f.getPath(), p -> read(f));
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    switch (columns[i]) {
                        case "_data": row[i] = f.getPath(); break;
                        case "date_modified": row[i] = f.lastModified() / 1000; break;
                        case "media_type": row[i] = type; break;
                        case "bucket_display_name": row[i] = f.getParentFile().getName(); break;
                        case "bucket_id": row[i] = (long) f.getParentFile().getAbsolutePath().hashCode(); break;
                        default: row[i] = known.get(columns[i]); // duration, and tags: artist, title, album...
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /** Each file's media store columns read so far (a song's or video's length in ms and its tags), by path. */
        private static final Map<String, Map<String, Object>> probed = new HashMap<>();

        /** Reads a song's or video's length and tags, and a video's size and rotation, with the served ffprobe (the
         *  FFmpegKit stand-in's), as the phone's media store and its media reader (MediaMetadataRetriever, given the
         *  path or the file's URI) know them. */
        private static Map<String, Object> read(File f) {
            Map<String, Object> known = new HashMap<>();
            if (type(f) == 2 || type(f) == 3) {
                FFprobeSession probe = FFprobeSession.create(new String[] {"-v", "error", "-select_streams", "v:0", "-show_entries",
                        "format=duration:format_tags:stream=width,height:stream_side_data=rotation", "-of", "default=nw=1", f.getPath()}, null, null, null);
                FFmpegKitConfig.ffprobeExecute(probe);
                for (String line : probe.getOutput().split("\n")) {
                    String[] kv = line.trim().split("=", 2);
                    if (kv.length < 2 || kv[1].equals("N/A")) continue;
                    String value = kv[1];
                    int key;
                    switch (kv[0]) {
                        case "duration":
                            known.put("duration", Math.round(Double.parseDouble(value) * 1000));
                            key = MediaMetadataRetriever.METADATA_KEY_DURATION;
                            value = String.valueOf(known.get("duration"));
                            break;
                        case "width": key = MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH; break;
                        case "height": key = MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT; break;
                        case "rotation": // ffprobe turns counter-clockwise, Android clockwise
                            key = MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION;
                            value = String.valueOf(Math.floorMod(-(int) Double.parseDouble(value), 360));
                            break;
                        default: // a tag, e.g. TAG:artist, is the column of its name
                            if (kv[0].startsWith("TAG:")) known.put(kv[0].substring(4).toLowerCase(Locale.ROOT), value);
                            continue;
                    }
                    ShadowMediaMetadataRetriever.addMetadata(f.getPath(), key, value);
                    ShadowMediaMetadataRetriever.addMetadata(Uri.fromFile(f).toString(), key, value);
                }
            }
            return known;
        }

        /** A file's media type by its extension: photo 1, song 2, video 3, else 0. */
        private static int type(File f) {
            String name = f.getName().toLowerCase(Locale.ROOT);
            return name.matches(".*\\.(jpe?g|png|gif|webp|bmp)") ? 1 : name.matches(".*\\.(mp3|m4a|aac|wav|ogg|flac)") ? 2
                    : name.matches(".*\\.(mp4|mkv|webm|3gp|mov)") ? 3 : 0;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
