package app.core;

import android.net.nsd.NsdServiceInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;

/**
 * Ends one resolve of NsdAirplayDiscovery.resolveService: the first release() gives the permits
 * back and clears the service's in-flight mark (the shared released flag makes later calls from
 * the timeout or the listener do nothing). A freed slot then takes the next service that was
 * queued in pendingServices while all slots were busy.
 */
public final class ResolveTimeout {
    public final AtomicBoolean released;
    public final NsdAirplayDiscovery discovery;
    public final String serviceName;
    public final int permits;

    public ResolveTimeout(AtomicBoolean released, NsdAirplayDiscovery discovery, String serviceName, int permits) {
        this.released = released;
        this.discovery = discovery;
        this.serviceName = serviceName;
        this.permits = permits;
    }

    public final void release() {
        if (!this.released.compareAndSet(false, true)) {
            return;
        }
        this.discovery.resolveSlots.release(this.permits);
        this.discovery.inFlight.remove(this.serviceName);
        if (!this.discovery.running.get()) {
            return;
        }
        NsdServiceInfo next = this.discovery.pendingServices.poll();
        if (next != null) {
            try {
                // Flag 6: the default manager, queued again if the slots are taken meanwhile.
                NsdAirplayDiscovery.resolveService(this.discovery, next, null, 6);
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
    }
}
