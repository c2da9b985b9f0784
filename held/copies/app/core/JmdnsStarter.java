/*
 * Starts mDNS discovery for a ServiceRegistry at most once. run hands the device context, its
 * device store and the media session to the registry's helper, makes sure a service listener
 * exists and a Wi-Fi multicast lock is held, then builds a responder on the local address,
 * registers services and starts browsing. Only when all of this succeeds is registry.started set
 * true; an IOException shuts the helper down, records a failure metric and stores false, so a
 * later run tries again.
 */
package app.core;

import android.net.wifi.WifiManager;

import com.amazon.whisperlink.util.Log;
import java.io.IOException;
import java.net.InetAddress;

public final class JmdnsStarter implements Runnable {
    public final ServiceRegistry registry;
    public final DeviceContext deviceContext;
    public final MediaSession2 mediaSession;

    @Override
    public final void run() {
        ServiceRegistry registry = this.registry;
        // Starting twice does nothing. started is set only at the end, after the whole sequence
        // succeeds.
        if (registry.started) {
            Log.debug("JmdnsManager", "Ignoring start, already started.", null);
            return;
        }
        ServiceRegistry.JmdnsHelper helper = registry.helper;
        DeviceContext deviceContext = this.deviceContext;
        // The cast requires the context to be a DiscoveryManager2; any other implementation throws
        // ClassCastException before the helper is touched.
        DeviceStore deviceStore = ((DiscoveryManager2) deviceContext).deviceRegistry;
        // These fields must be set before the listener below is created, since its constructor
        // reads helper.deviceContext.
        helper.deviceContext = deviceContext;
        helper.deviceStore = deviceStore;
        helper.mediaSession = this.mediaSession;
        Log.debug("JmdnsManager", "Starting JMDNS", null);
        boolean z = false;
        // An existing service listener is reused across restarts.
        if (helper.serviceListener == null) {
            Log.debug("JmdnsManager", "Fresh start, creating JmdnsServiceListener", null);
            helper.serviceListener = new JmdnsServiceListener(helper.serviceHandler, helper.listenerCallback, helper.deviceContext);
        }
        try {
            WifiManager.MulticastLock multicastLock = helper.multicastLock;
            // A new multicast lock is taken only when none is held. Without it Wi-Fi may filter
            // the multicast packets that mDNS relies on.
            if (multicastLock == null || !multicastLock.isHeld()) {
                helper.multicastLock = ((WifiManager) helper.context.getSystemService("wifi")).createMulticastLock("WP JMDNS Explorer");
                helper.multicastLock.acquire();
                Log.info("JmdnsManager", null, "Multicast Lock acquired");
            }
            // getByName can throw UnknownHostException, an IOException, so an unresolvable local
            // address ends in the catch below.
            helper.responder = new MdnsResponder(InetAddress.getByName(NetworkUtils.getLocalAddress()), null);
            helper.registerServices();
            helper.startBrowsing(CastSessionManager.getInstance());
            // Reached only if the responder, registration and browsing all return normally. A
            // runtime exception skips the assignment at the end, leaving started unchanged.
            z = true;
        } catch (IOException e) {
            Log.error("JmdnsManager", "Failed to initialize JMDNS", e);
            helper.shutdown();
            Log.recordMetric("JMDNS_START_FAILURE", 1, 1.0d);
        }
        registry.started = z;
    }

    public JmdnsStarter(ServiceRegistry registry, DeviceContext deviceContext, MediaSession2 mediaSession2) {
        this.registry = registry;
        this.deviceContext = deviceContext;
        this.mediaSession = mediaSession2;
    }
}
