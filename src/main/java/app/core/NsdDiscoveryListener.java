/*
 * Handles NSD discovery callbacks on behalf of the owning discovery object. A found service goes
 * to the owner's resolveService. A lost service is dropped from the shared DeviceRegistry4 maps
 * and from the owner's per-name tracking, and listeners are told. A failed start stops the owner
 * and schedules a restart, while a successful start resets the owner's restart counter.
 */
package app.core;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class NsdDiscoveryListener implements NsdManager.DiscoveryListener {
    public final NsdAirplayDiscovery owner;

    public NsdDiscoveryListener(NsdAirplayDiscovery owner) {
        this.owner = owner;
    }

    @Override
    public final void onDiscoveryStarted(String serviceType) {
        Intrinsics.checkNotNullParameter(serviceType, "serviceType");
        // A successful start clears the count of earlier restarts.
        this.owner.restartCount.set(0);
    }

    @Override
    public final void onDiscoveryStopped(String serviceType) {
        Intrinsics.checkNotNullParameter(serviceType, "serviceType");
    }

    @Override
    public final void onServiceFound(NsdServiceInfo serviceInfo) {
        Intrinsics.checkNotNullParameter(serviceInfo, "serviceInfo");
        NsdAirplayDiscovery.resolveService(this.owner, serviceInfo, null, 6);
    }

    @Override
    public final void onServiceLost(NsdServiceInfo serviceInfo) {
        Intrinsics.checkNotNullParameter(serviceInfo, "serviceInfo");
        String serviceName = serviceInfo.getServiceName();
        if (serviceName != null) {
            // The name-to-key mapping is removed even when the entry turns out to be pinned, so a
            // pinned device stays listed but loses its link to this service name.
            String key = (String) DeviceRegistry4.idToKey.remove(serviceName);
            if (key != null) {
                ConcurrentHashMap entries = DeviceRegistry4.devices;
                DeviceEntry entry = (DeviceEntry) entries.get(key);
                if (entry != null && !entry.getPinned()) {
                    entries.remove(key);
                    for (DeviceListener listener : (CopyOnWriteArraySet<DeviceListener>) DeviceRegistry4.listeners) {
                        // Each listener runs in its own try block. An exception is wrapped and
                        // dropped, so one failing listener does not stop the rest from being
                        // notified.
                        try {
                            listener.onDeviceRemoved(entry.getDevice());
                        } catch (Throwable error) {
                            ResultKt.createFailure(error);
                        }
                    }
                }
            }
            // The pending info and attempt count are cleared whether or not a registry entry
            // existed.
            this.owner.pendingInfos.remove(serviceName);
            this.owner.resolveAttempts.remove(serviceName);
        }
    }

    @Override
    public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
        Intrinsics.checkNotNullParameter(serviceType, "serviceType");
        // The owner is stopped first, then a restart is scheduled with the error code included in
        // the reason text.
        this.owner.stop(true);
        this.owner.scheduleRestart("start lỗi " + errorCode);
    }

    @Override
    public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
        Intrinsics.checkNotNullParameter(serviceType, "serviceType");
    }
}
