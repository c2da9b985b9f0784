/*
 * Runnable that resolves one discovered network service through NsdAirplayDiscovery. Both kind
 * values run the identical static call, passing null and 6 as the last two arguments.
 */
package app.core;

import android.net.nsd.NsdServiceInfo;
import kotlin.ResultKt;

public final class NsdResolveTask implements Runnable {

    public final int kind;
    public final NsdAirplayDiscovery target;
    public final NsdServiceInfo serviceInfo;

    public NsdResolveTask(NsdAirplayDiscovery target, NsdServiceInfo serviceInfo, int kind) {
        this.kind = kind;
        this.target = target;
        this.serviceInfo = serviceInfo;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                NsdAirplayDiscovery self = this.target;
                NsdServiceInfo info = this.serviceInfo;
                try {
                    // Any Throwable, errors included, is caught and wrapped by
                    // ResultKt.createFailure into a Result failure that is not kept. A failed
                    // resolve therefore ends run without throwing to the executing thread.
                    NsdAirplayDiscovery.resolveService(self, info, null, 6);
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                    return;
                }
                return;
            }
            default: {
                NsdAirplayDiscovery self = this.target;
                NsdServiceInfo info = this.serviceInfo;
                try {
                    NsdAirplayDiscovery.resolveService(self, info, null, 6);
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                    return;
                }
                return;
            }
        }
    }
}
