package app.core;

import java.util.Collection;

import kotlin.Unit;

/**
 * The handler EcoApManager gives DeviceRegistry4.start. Kind 2 receives the service names of the
 * registry's reachable unpinned devices on each periodic pass and resolves them again through the
 * running discovery, so their addresses and features stay fresh.
 */
public final class DiscoveryTask implements Applier {
    public final int kind;

    public DiscoveryTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        NsdAirplayDiscovery discovery = EcoApManager.instance;
        if (discovery != null && obj instanceof Collection) {
            discovery.resolveNames((Collection<String>) obj);
        }
        return Unit.INSTANCE;
    }
}
