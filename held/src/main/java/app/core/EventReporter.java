/*
 * Builds and sends report parameters that start from a copy of the config's headers. createParams
 * makes an Owner tied to this reporter and preloads it with those headers. reportPecr adds
 * action=pecr and sends only when the PECR_REPORTING flag is true.
 */
package app.core;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class EventReporter {

    public final HashMap headers;

    public final ReporterConfig config;
    public final Executor executor;

    public EventReporter(ReporterConfig config, BackgroundExecutor executor) {
        this.config = config;
        this.headers = new HashMap<>(config.headers);
        this.executor = executor;
    }

    public final Owner createParams() {
        Owner params = new Owner(this);
        ((ConcurrentHashMap) params.entries).putAll(this.headers);
        return params;
    }

    public final void reportPecr() {
        AdsFlag flag = AdsSettings.PECR_REPORTING;
        ConfigHolder2 configHolder2 = ConfigHolder2.instance;
        boolean enabled = false;
        // Unboxing throws NullPointerException if the flag has no entry in the map.
        if (((Boolean) configHolder2.flags.get(flag)).booleanValue()) {
            enabled = true;
        }
        if (enabled) {
            Owner params = createParams();
            params.put("action", "pecr");
            params.send();
        }
    }
}
