package app.core;

import android.net.nsd.NsdServiceInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Armed by NsdAirplayDiscovery.resolveService for RESOLVE_TIMEOUT_MS. If the resolve has not
 * ended by then (no callback came), the slot is released and the service is retried: queued for
 * the next free slot when the caller asked for queueing, otherwise through scheduleRetry's backoff
 * with the newest info seen for that name.
 */
public final class ResolveTimeoutTask implements Runnable {
    public final AtomicBoolean released;
    public final ResolveTimeout releaseSlot;
    public final boolean keepPending;
    public final NsdAirplayDiscovery discovery;
    public final NsdServiceInfo serviceInfo;
    public final String serviceName;

    public ResolveTimeoutTask(AtomicBoolean released, ResolveTimeout releaseSlot, boolean keepPending, NsdAirplayDiscovery discovery, NsdServiceInfo serviceInfo, String serviceName) {
        this.released = released;
        this.releaseSlot = releaseSlot;
        this.keepPending = keepPending;
        this.discovery = discovery;
        this.serviceInfo = serviceInfo;
        this.serviceName = serviceName;
    }

    @Override
    public final void run() {
        if (this.released.get()) {
            return;
        }
        this.releaseSlot.release();
        NsdServiceInfo latest = this.discovery.pendingInfos.get(this.serviceName);
        NsdServiceInfo info = latest == null ? this.serviceInfo : latest;
        if (this.keepPending) {
            this.discovery.pendingServices.offer(info);
            return;
        }
        this.discovery.scheduleRetry(info, this.serviceName, "resolve timeout");
    }
}
