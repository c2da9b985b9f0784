/*
 * Controls a cast target device from an activity by sending remote key presses and launching apps.
 * Each action picks the first route that is available: the ThreadUtil remote session, then a
 * Connect SDK capability of the connected device, then a session id or device IP address.
 * Launching an app needs the device's app list. While appList is null, actions wait in
 * pendingTasks, and enqueue starts at most one load at a time. Each load is tagged with a new
 * requestCounter value and has an 8000 ms timeout task. The constructor queues a NavigationAction,
 * so an app-list load starts as soon as the controller is created.
 */
package app.core;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.PowerControl;
import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

public final class RemoteAppController {

    public final BaseCastActivity activity;
    /**
     * KeyControl for the connected device, resolved lazily by CapabilityProvider kind 0; it may
     * resolve to null.
     */
    public final LazyValue2 keyControlLazy = new LazyValue2(new CapabilityProvider(this, 0));
    /**
     * Launcher resolved lazily by CapabilityProvider kind 1; it is used only as the last route in
     * launchAppFromList.
     */
    public final LazyValue2 launcherLazy = new LazyValue2(new CapabilityProvider(this, 1));
    /**
     * Actions waiting for an app-list load; enqueue appends to it, even while a load is already
     * running.
     */
    public final ArrayList pendingTasks = new ArrayList();
    /**
     * Name of the key that dispatchKey sends; it must match one of the switch labels, or nothing
     * is sent.
     */
    public String currentKey = "Home";
    /**
     * Cached app list; while it is null, launchApp defers through enqueue instead of launching.
     */
    public List appList;
    /**
     * True while a load is in flight, so further enqueue calls only add to pendingTasks.
     */
    public boolean loadingApps;
    /**
     * Incremented for each new load, so the first load, started by the constructor, gets id 1.
     */
    public int requestCounter;
    /**
     * Result callback passed to every KeyControl and PowerControl call.
     */
    public final IndexedCallback responseListener;

    public RemoteAppController(BaseCastActivity activity) {
        this.activity = activity;
        // Runs before responseListener is assigned, which is harmless because enqueue never reads
        // it.
        enqueue(new NavigationAction(15));
        this.responseListener = new IndexedCallback(2, this);
    }

    public final KeyControl getKeyControl() {
        return (KeyControl) this.keyControlLazy.getValue();
    }

    public final void dispatchKey() {
        BaseCastActivity activity = this.activity;
        // An active remote session takes priority over all device capabilities.
        if (ThreadUtil.isRemoteActive()) {
            ThreadUtil.sendKeyRemote(this.currentKey);
            return;
        }
        KeyControl keyControl = getKeyControl();
        // With no KeyControl, a non-blank session id hands the key to DeviceConnector; with no
        // usable id, control falls through to the switch, where every getKeyControl call returns
        // null and nothing is sent.
        if (keyControl == null) {
            String sessionId = SessionManager.INSTANCE.getSessionId();
            if (sessionId != null && !StringsKt.isBlank(sessionId)) {
                kotlinx.coroutines.CoroutineScope scope = DeviceConnector.scope;
                DeviceConnector.connectDeviceWithCallback(sessionId, this.currentKey, activity, null);
                return;
            }
        }
        String str = this.currentKey;
        IndexedCallback indexedCallback = this.responseListener;
        // The switch on hashCode narrows the case, and each equals check confirms the exact name;
        // unknown names do nothing.
        switch (str.hashCode()) {
            case 2136258:
                if (str.equals("Down")) {
                    KeyControl keyControl2 = getKeyControl();
                    if (keyControl2 != null) {
                        keyControl2.down(indexedCallback);
                        return;
                    }
                    return;
                }
                return;
            case 2255103:
                if (str.equals("Home")) {
                    KeyControl keyControl3 = getKeyControl();
                    if (keyControl3 != null) {
                        keyControl3.home(indexedCallback);
                        return;
                    }
                    return;
                }
                return;
            case 2364455:
                if (str.equals("Left")) {
                    KeyControl keyControl4 = getKeyControl();
                    if (keyControl4 != null) {
                        keyControl4.left(indexedCallback);
                        return;
                    }
                    return;
                }
                return;
            case 2490196:
                if (str.equals("Play")) {
                    KeyControl keyControl5 = getKeyControl();
                    if (keyControl5 != null) {
                        // "Play" toggles playback through playPause, not a plain play call.
                        keyControl5.playPause(indexedCallback);
                        return;
                    }
                    return;
                }
                return;
            case 2747:
                if (str.equals("Up")) {
                    KeyControl keyControl6 = getKeyControl();
                    if (keyControl6 != null) {
                        keyControl6.up(indexedCallback);
                        return;
                    }
                    return;
                }
                return;
            case 2062599:
                if (str.equals("Back")) {
                    KeyControl keyControl7 = getKeyControl();
                    if (keyControl7 != null) {
                        keyControl7.back(indexedCallback);
                        return;
                    }
                    return;
                }
                return;
            case 71059:
                if (str.equals("Fwd")) {
                    KeyControl keyControl8 = getKeyControl();
                    if (keyControl8 != null) {
                        keyControl8.sendFwd(indexedCallback);
                        return;
                    }
                    return;
                }
                return;
            case 82051:
                if (str.equals("Rev")) {
                    KeyControl keyControl9 = getKeyControl();
                    if (keyControl9 != null) {
                        keyControl9.sendRev(indexedCallback);
                        return;
                    }
                    return;
                }
                return;
            case 923186762:
                // Power off goes through the device's PowerControl instead of KeyControl; a
                // missing device, capability or control does nothing.
                if (str.equals("PowerOff")) {
                    ConnectableDevice connectedDevice = activity.getConnectedDevice();
                    if (connectedDevice != null) {
                        PowerControl capability = connectedDevice.getCapability(PowerControl.class);
                        if (capability != null) {
                            PowerControl powerControl = capability.getPowerControl();
                            if (powerControl != null) {
                                powerControl.powerOff(indexedCallback);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case -1822154468:
                if (str.equals("Select")) {
                    KeyControl keyControl10 = getKeyControl();
                    if (keyControl10 != null) {
                        // "Select" maps to the KeyControl ok action.
                        keyControl10.ok(indexedCallback);
                        return;
                    }
                    return;
                }
                return;
            case 440418044:
                if (str.equals("VolumeDown")) {
                    KeyControl keyControl11 = getKeyControl();
                    if (keyControl11 != null) {
                        keyControl11.volumeDown(indexedCallback);
                        return;
                    }
                    return;
                }
                return;
            case 440691827:
                if (str.equals("VolumeMute")) {
                    KeyControl keyControl12 = getKeyControl();
                    if (keyControl12 != null) {
                        keyControl12.mute(indexedCallback);
                        return;
                    }
                    return;
                }
                return;
            case -1805125771:
                if (str.equals("VolumeUp")) {
                    KeyControl keyControl13 = getKeyControl();
                    if (keyControl13 != null) {
                        keyControl13.volumeUp(indexedCallback);
                        return;
                    }
                    return;
                }
                return;
            case 78959100:
                if (str.equals("Right")) {
                    KeyControl keyControl14 = getKeyControl();
                    if (keyControl14 != null) {
                        keyControl14.right(indexedCallback);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void launchApp(String appId) {
        List list = this.appList;
        if (list != null) {
            // With a cached list, the launch happens right away.
            launchAppFromList(appId, list);
        } else {
            // Without a list, the launch is wrapped as a UiActionHandler of kind 25 and queued,
            // which also starts a load if none is running.
            enqueue(new UiActionHandler(25, this, appId));
        }
    }

    /**
     * Only one load runs at a time: while loadingApps is set, new tasks just join pendingTasks.
     * Each load gets a fresh requestCounter value requestId, passed both to its responder and to its
     * timeout task.
     */
    public final void enqueue(Applier applier) {
        this.pendingTasks.add(applier);
        if (this.loadingApps) {
            return;
        }
        this.loadingApps = true;
        int requestId = this.requestCounter + 1;
        this.requestCounter = requestId;
        ListResultCallback queryResponder = new ListResultCallback(requestId, this);
        // Route order for loading the list: the remote session, then the device Launcher, then a
        // session id or device IP address.
        if (ThreadUtil.isRemoteActive()) {
            queryApps(queryResponder);
        } else {
            ConnectableDevice connectedDevice = this.activity.getConnectedDevice();
            Launcher launcher = null;
            Launcher launcher2 = connectedDevice != null ? connectedDevice.getCapability(Launcher.class) : null;
            if (launcher2 != null) {
                launcher = launcher2.getLauncher();
            }
            if (launcher != null) {
                launcher.getAppList(new AppListCallback(queryResponder, this));
            } else {
                String sessionId = SessionManager.INSTANCE.getSessionId();
                // The device IP address is used only when there is no session id.
                if (sessionId == null) {
                    sessionId = this.activity.getDeviceIpAddress();
                }
                if (sessionId != null && !StringsKt.isBlank(sessionId)) {
                    ThreadUtil.startAppLaunch(this.activity, sessionId, new AppListAnswer(this, queryResponder));
                } else {
                    // With no route available, the responder gets null during this call, yet the
                    // timeout below is still scheduled.
                    queryResponder.onResult(null);
                }
            }
        }
        // The timeout task carries this load's requestId, so it refers to this load only and not
        // to later ones.
        this.activity.runDelayed(8000L, new UiActionTask(requestId, 4, this));
    }

    public final void launchAppFromList(String appId, List list) {
        boolean listed;
        String ipAddress;
        BaseCastActivity activity = this.activity;
        // Only a known, non-empty app list can reject the id.
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    // The null-safe equality check lets a null appId match an app whose id is also
                    // null.
                    if (Intrinsics.areEqual(((InstalledApp) it.next()).appId, appId)) {
                        listed = true;
                        break;
                    }
                } else {
                    listed = false;
                    break;
                }
            }
            if (!listed) {
                // An id missing from a loaded, non-empty list only shows the no_app_found message
                // and launches nothing.
                activity.runPlayerTask(activity.getString(R.string.no_app_found));
                return;
            }
        }
        if (ThreadUtil.isRemoteActive()) {
            ThreadUtil.launchRemoteApp(appId);
            return;
        }
        ConnectableDevice connectedDevice = activity.getConnectedDevice();
        // Address order here: the connected device's IP, then the session id, then the activity's
        // device IP address.
        if (connectedDevice == null || (ipAddress = connectedDevice.getIpAddress()) == null) {
            String sessionId = SessionManager.INSTANCE.getSessionId();
            ipAddress = sessionId == null ? activity.getDeviceIpAddress() : sessionId;
        }
        if (ipAddress != null && !StringsKt.isBlank(ipAddress)) {
            kotlinx.coroutines.CoroutineScope scope = DeviceConnector.scope;
            if (ThreadUtil.isRemoteActive()) {
                ThreadUtil.launchRemoteApp(appId);
                return;
            } else {
                // Launches a CastActionCoroutine on DeviceConnector's scope with the resolved
                // address and the app id.
                BuildersKt.launch(DeviceConnector.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CastActionCoroutine(ipAddress, appId, null, 15));
                return;
            }
        }
        // The lazy Launcher is reached only when no non-blank address was found; it is called with
        // no result callback.
        Launcher launcher = (Launcher) this.launcherLazy.getValue();
        if (launcher != null) {
            launcher.launchApp(appId, null);
        }
    }

    /**
     * Apps are queried only over the remote session; otherwise the responder gets null at once.
     * There is no endpoint session, so nothing is sent and the responder is not called; the load's
     * 8000 ms timeout ends it.
     */
    public final void queryApps(ListResultCallback queryResponder) {
        if (!ThreadUtil.isRemoteActive()) {
            queryResponder.onResult(null);
            return;
        }
        // role (the "query-apps" request over the endpoint session) moved to held/copies/app/core/RemoteAppController.roles.java: nothing constructs them (ThreadUtil has no endpoint session; EndpointSession, AppQueryCallback exist nowhere)
    }

    /**
     * Collects the id attribute of every <app> start tag, in document order. An <app> without an
     * id fails checkNotNull, and parser errors propagate unchecked.
     */
    public static ArrayList parseAppIds(String xml) {
        try {
            ArrayList arrayList = new ArrayList();
            XmlPullParserFactory newInstance = XmlPullParserFactory.newInstance();
            // With namespace awareness on, getName returns the local name, and looking up the id
            // attribute under a null namespace matches a plain id attribute.
            newInstance.setNamespaceAware(true);
            XmlPullParser newPullParser = newInstance.newPullParser();
            Intrinsics.checkNotNullExpressionValue(newPullParser, "newPullParser(...)");
            newPullParser.setInput(new StringReader(xml));
            // Parsing starts at START_DOCUMENT and advances one event at a time, so <apps><app
            // id="a"/><app id="b"/></apps> yields [a, b].
            int eventType = newPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && Intrinsics.areEqual(newPullParser.getName(), "app")) {
                    String attributeValue = newPullParser.getAttributeValue(null, "id");
                    Intrinsics.checkNotNull(attributeValue);
                    arrayList.add(attributeValue);
                }
                eventType = newPullParser.next();
            }
            return arrayList;
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword is there only so the method does not need a
            // return after the catch.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked parser exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
