/*
 * Links cast screens to the device layer. It wires up and shows a dialog, checks the connected
 * device's media-player capability, resolves that device's address, tests an app-info XML reply
 * for a fixed app id, and starts a mirroring coroutine. resolveDeviceAddress does its work only
 * off the main thread and reports one boolean through the given Applier after isTargetApp parses
 * the reply. XML parsing rethrows any failure unchecked through sneakyThrow.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaPlayer;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;

import android.util.Patterns;

import java.io.StringReader;
import java.util.Objects;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleCoroutineScope;

/** Helper casting logic: dialog channel, địa chỉ thiết bị, coroutine. */
public final class CastUiHelper {
    public static void showCastDialog(BaseCastActivity activity, Function0 onPositive, Function0 onNegative) {
        // Both BooleanCallbackTask instances, tagged 0 and 1, wrap this same click callback; the
        // negative path goes through dismissCallback instead.
        CallbackAction clickCallback = new CallbackAction(activity, onPositive, activity, 4);
        ClickRunnable dismissCallback = new ClickRunnable(6, onNegative);
        
        LazyValue2 zp = activity.unusedHelper;
        ((RokuChannelDialog) zp.getValue()).installAnimator = new BooleanCallbackTask(clickCallback, 0);
        ((RokuChannelDialog) zp.getValue()).successAnimator = new BooleanCallbackTask(clickCallback, 1);
        ((RokuChannelDialog) zp.getValue()).dialogCallback = new TaskDispatcher(4, dismissCallback);
        // Callbacks are attached even when the activity is no longer alive; only the show call is
        // skipped.
        if (activity.isActivityAlive()) {
            ((RokuChannelDialog) zp.getValue()).show();
        }
    }

    /** Đọc XML app-info → true nếu phần tử app đầu tiên có id của channel. */
    public static boolean isTargetApp(String drmNickname) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // setFeatureIfSupported sets each feature, so a parser that lacks one keeps going
            // instead of failing. External entities and external DTD loading are turned off before
            // parsing.
            setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
            setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
            setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            setFeatureIfSupported(factory, XMLConstants.FEATURE_SECURE_PROCESSING, true);
            factory.setXIncludeAware(false);
            factory.setExpandEntityReferences(false);
            Node firstChild = factory.newDocumentBuilder()
                .parse(new InputSource(new StringReader(drmNickname)))
                .getElementsByTagName("app").item(0);
            // A document with no app element gives a null item, so appEl is null and the result is
            // false rather than an error.
            Element appEl = (firstChild instanceof Element) ? (Element) firstChild : null;
            return Objects.equals(appEl != null ? appEl.getAttribute("id") : null, "ROKU_CHANNEL_ID");
        } catch (Throwable th) {
            // Malformed XML or an empty string comes out as the original checked exception, thrown
            // without a throws clause.
            throw sneakyThrow(th);
        }
    }

    public static void checkMediaPlayer(ScreenCastApplication app) {
        // Any missing link (no app, no device or no capability) makes this a no-op.
        ConnectableDevice connectableDevice = app != null ? app.connectedDevice : null;
        MediaPlayer accountSessionHandler = connectableDevice != null ? (MediaPlayer) connectableDevice.getCapability(MediaPlayer.class) : null;
        if (accountSessionHandler != null) {
            accountSessionHandler.isHasMyChannel(new NoOpLaunchListener());
        }
    }

    public void resolveDeviceAddress(ScreenCastApplication app, Applier mainLooperSpec) {
        // A call on the main thread re-queues itself in the background and returns at once, so the
        // rest runs only off the main thread.
        if (ThreadUtil.isMainThread()) {
            ThreadUtil.runInBackground(() -> resolveDeviceAddress(app, mainLooperSpec));
            return;
        }
        ConnectableDevice connectableDevice = app.connectedDevice;
        String addr = null;
        if (connectableDevice != null && connectableDevice.isConnected()) {
            String ipAddress = connectableDevice.getIpAddress();
            // A null IP is matched as the text "null". That fails the pattern and sends control to
            // the saved-address lookup.
            if (Patterns.IP_ADDRESS.matcher(ipAddress == null ? "null" : ipAddress).matches()) {
                // connectedDevice is read again here, so it may be null by now and addr then
                // becomes null.
                ConnectableDevice connectableDevice2 = app.connectedDevice;
                addr = connectableDevice2 != null ? connectableDevice2.getIpAddress() : null;
            } else {
                String deviceIp = PrefsStore.getSavedAddress(connectableDevice.getFriendlyName());
                // An empty saved address counts as no address.
                addr = !(deviceIp == null || deviceIp.length() == 0) ? deviceIp : null;
            }
        }
        // addr may be null. The Applier gets false for a null answer, and true only when the
        // reply's first app element has the expected id.
        ThreadUtil.requestAddress(app, addr, answer -> mainLooperSpec.apply(answer != null && isTargetApp(answer)));
    }

    public static void startMirrorCoroutine(BaseCastActivity baseActivity, Applier mainLooperSpec) {
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(baseActivity);
        // The coroutine runs on the default dispatcher inside the activity's lifecycle scope, so
        // it is cancelled when that lifecycle is destroyed.
        BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new MirrorCoroutine(baseActivity, mainLooperSpec, null));
    }

    // startCastCoroutine() and startRemoteCoroutine() moved to held/copies/app/core/CastUiHelper.roles.java: nothing calls them (CastCoroutine and CastActionCoroutine kind 16's classes exist nowhere)

    private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
        try {
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException ignored) {
            // Parser không hỗ trợ feature này.
        }
    }

    /** Ném lại mọi Throwable mà không cần khai báo throws. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable escapes as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
