package app.core;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import kotlin.ResultKt;

/**
 * The resolve callback of NsdAirplayDiscovery.resolveService. Either outcome first releases the
 * resolve slot. A resolved service goes to handleResolved. A failure is retried: when NSD was busy
 * (already active or at its limit) and the caller asked for queueing, the service waits in
 * pendingServices for the next free slot; otherwise scheduleRetry backs off.
 */
public final class AirplayResolveListener implements NsdManager.ResolveListener {
    public final NsdAirplayDiscovery discovery;
    public final ResolveTimeout releaseSlot;
    public final boolean keepPending;
    public final NsdServiceInfo serviceInfo;
    public final String serviceName;

    public AirplayResolveListener(NsdAirplayDiscovery discovery, ResolveTimeout releaseSlot, boolean keepPending, NsdServiceInfo serviceInfo, String serviceName) {
        this.discovery = discovery;
        this.releaseSlot = releaseSlot;
        this.keepPending = keepPending;
        this.serviceInfo = serviceInfo;
        this.serviceName = serviceName;
    }

    @Override
    public final void onResolveFailed(NsdServiceInfo info, int errorCode) {
        this.releaseSlot.release();
        NsdServiceInfo latest = this.discovery.pendingInfos.get(this.serviceName);
        NsdServiceInfo retryInfo = latest == null ? this.serviceInfo : latest;
        if (this.keepPending && (errorCode == NsdManager.FAILURE_ALREADY_ACTIVE || errorCode == NsdManager.FAILURE_MAX_LIMIT)) {
            this.discovery.pendingServices.offer(retryInfo);
            return;
        }
        this.discovery.scheduleRetry(retryInfo, this.serviceName, "resolve failed " + errorCode);
    }

    @Override
    public final void onServiceResolved(NsdServiceInfo info) {
        this.releaseSlot.release();
        try {
            NsdAirplayDiscovery.handleResolved(this.discovery, info);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }
}
