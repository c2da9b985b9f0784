package app.core;

import android.net.nsd.NsdManager;

import kotlin.jvm.functions.Function0;

/**
 * The lazy initializers of NsdAirplayDiscovery, run on first use so that creating the discovery
 * touches no system service. Kind 0 gives the NsdManager (null when the system has none), kind 1
 * the MulticastLockHelper whose Wi-Fi lock discovery holds while it runs.
 */
public final class DiscoveryLazyInit implements Function0 {
    public final NsdAirplayDiscovery discovery;
    public final int kind;

    public DiscoveryLazyInit(NsdAirplayDiscovery discovery, int kind) {
        this.discovery = discovery;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            Object service = this.discovery.appContext.getSystemService("servicediscovery");
            return service instanceof NsdManager ? (NsdManager) service : null;
        }
        return new MulticastLockHelper(this.discovery.appContext);
    }
}
