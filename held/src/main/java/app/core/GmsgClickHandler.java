/*
 * Handles a message that comes with a string map, with kind choosing one of three behaviors. Kind
 * 0 records click signals, resolves the click URL from the "u" entry asynchronously and reports
 * the result back to the web view. Kind 1 records a click on a weakly held controller and can send
 * an "hcp" ping. Any other kind stores an unconfirmed click's timestamp and id and forwards the
 * asset id to a remote listener.
 */
package app.core;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class GmsgClickHandler implements GmsgListener {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    @Override
    public final void handleGmsg(Object object, Map map) {
        switch (this.kind) {
            case 0:
                AdWebView webView = (AdWebView) object;
                // Signals are recorded before the URL check, so they are kept even when "u" is
                // missing.
                GmsgUtils.recordClickSignals(map, (ClickSignalContext) this.primary);
                String str = (String) map.get("u");
                if (str == null) {
                    AdsLog.logWarning("URL missing from click GMSG.");
                    return;
                }
                ListenableBridge source = ListenableBridge.from(GmsgUtils.resolveClickUrl(webView, str));
                ClickUrlFunction function = new ClickUrlFunction((ClickActionHandler) this.secondary, str, 0);
                AdsExecutor executor = AdsExecutors.executor;
                // The resolved URL is passed through ClickUrlFunction on the shared executor, and
                // the callback runs on that same executor once the future completes.
                ListenableFuture future = FutureUtil.transform(source, function, executor);
                ClickResultCallback callback = new ClickResultCallback(webView);
                future.addListener(new CallbackRunnable(0, future, callback), executor);
                return;
            case 1:
                // The controller is held weakly, so a cleared reference ends handling without
                // recording a click.
                AdController controller = (AdController) ((WeakReference) this.primary).get();
                if (controller != null) {
                    controller.clickTracker.recordClick();
                    AdsFlag adsFlag = AdsSettings.hcpPingEnabled;
                    ConfigHolder2 configHolder2 = ConfigHolder2.instance;
                    if (((Boolean) configHolder2.flags.get(adsFlag)).booleanValue()) {
                        View view = (View) ((WeakReference) this.secondary).get();
                        ContextHolder contextHolder = controller.contextHolder;
                        PingReporter reporter = controller.pingReporter;
                        reporter.getClass();
                        // The flag is read again together with the view check; if the view was not
                        // kept at construction or has been collected, no ping is sent.
                        if (((Boolean) configHolder2.flags.get(adsFlag)).booleanValue() && view != null) {
                            // "1" when checkHcp reports true for the view, otherwise "0".
                            String str2 = true != DeviceIdParser.checkHcp(view) ? "0" : "1";
                            Owner ping = reporter.pingFactory.create();
                            ping.put("action", "hcp");
                            ping.put("hcp", str2);
                            ping.attach(contextHolder);
                            ping.send();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                UnconfirmedClickState state = (UnconfirmedClickState) this.primary;
                try {
                    // A missing or non-numeric timestamp throws NumberFormatException, which is
                    // logged, and the previous clickTimestamp stays.
                    state.clickTimestamp = Long.parseLong((String) map.get("timestamp"));
                } catch (NumberFormatException unused) {
                    AdsLog.logError("Failed to call parse unconfirmedClickTimestamp.");
                }
                RemoteProxy2 listener = (UnconfirmedClickListener) this.secondary;
                // The id is stored before the listener check, so the state is updated even when no
                // listener is set.
                state.clickId = (String) map.get("id");
                String str3 = (String) map.get("asset_id");
                if (listener == null) {
                    AdsLog.logInfo("Received unconfirmed click but UnconfirmedClickListener is null.");
                    return;
                }
                try {
                    // lets the RemoteException catch below compile
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Parcel parcel = listener.obtainParcel();
                    parcel.writeString(str3);
                    // Sends the asset id, which may be null, under transaction code 1; a
                    // RemoteException is logged and not rethrown.
                    listener.transact(parcel, 1);
                    return;
                } catch (RemoteException e) {
                    AdsLog.logException("#007 Could not call remote method.", e);
                    return;
                }
        }
    }

    /**
     * Builds a kind-1 handler that holds both objects weakly. The view is kept only if the ping
     * flag is on at construction, so turning the flag on later still sends no ping from this
     * handler.
     */
    public GmsgClickHandler(AdController controller, View view) {
        this.kind = 1;
        this.primary = new WeakReference(controller);
        if (((Boolean) ConfigHolder2.instance.flags.get(AdsSettings.hcpPingEnabled)).booleanValue()) {
            this.secondary = new WeakReference(view);
        } else {
            this.secondary = new WeakReference(null);
        }
    }

    public GmsgClickHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }
}
