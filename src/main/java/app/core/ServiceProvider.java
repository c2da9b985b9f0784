/*
 * Supplies a discovery helper built from the NsdAirplayDiscovery's application context, with the
 * result chosen by kind. Kind 0 returns the context's NsdManager, or null when the system service
 * has another type. Any other kind returns a new MulticastLockHelper on each call.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.net.nsd.NsdManager;

public final class ServiceProvider implements Function0 {
    public final int kind;
    public final NsdAirplayDiscovery discovery;

    public ServiceProvider(NsdAirplayDiscovery nsdAirplayDiscovery, int kind) {
        this.kind = kind;
        this.discovery = nsdAirplayDiscovery;
    }

    @Override // app.core.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object systemService = this.discovery.appContext.getSystemService(Context.NSD_SERVICE);
                if (systemService instanceof NsdManager) {
                    return (NsdManager) systemService;
                }
                return null;
            default:
                return new MulticastLockHelper(this.discovery.appContext);
        }
    }
}
