/*
 * Records a resolved service event in the registry's services map while holding the registry's
 * lock. The listener is called only when the stored entry actually changes.
 */
package app.core;

import app.core.a66;
import app.core.o56;

public final class ServiceResolvedTask implements Runnable {
  public final ServiceDiscovery.Registry registry;
  public final o56 event;

  public ServiceResolvedTask(ServiceDiscovery.Registry registry, o56 event) {
    this.registry = registry;
    this.event = event;
  }

  @Override
  public final void run() {
    ServiceDiscovery.Registry registry = this.registry;
    o56 event = this.event;
    synchronized (registry) {
      ServiceRecord3 info = event.Z;
      if (info != null && info.isResolved()) {
        // The map key is event.Y, then a dot, then event.X.
        String key = event.Y + "." + event.X;
        ServiceRecord3 existing = (ServiceRecord3) registry.services.get(key);
        // An equal record with byte-identical data that also passes sameAs is a duplicate. It is
        // logged and the listener is not called.
        if (existing != null && info.equals(existing)) {
          byte[] data = info.getData();
          byte[] existingData = existing.getData();
          if (data.length == existingData.length) {
            boolean sameData = true;
            for (int i = 0; i < data.length; i++) {
              if (data[i] != existingData[i]) {
                sameData = false;
                break;
              }
            }
            if (sameData && info.sameAs(existing)) {
              ServiceDiscovery.Registry.LOG.warn(event, "Service Resolved called for a service already resolved: {}");
              return;
            }
          }
        }
        // putIfAbsent and replace notify only when the map really changed, so a concurrent writer
        // that updated the entry first prevents a second notification. info.clone() is stored
        // rather than info itself.
        if (existing == null) {
          if (registry.services.putIfAbsent(key, info.clone()) == null) {
            ((a66) registry.listener).serviceResolved(event);
          }
        } else if (registry.services.replace(key, existing, info.clone())) {
          ((a66) registry.listener).serviceResolved(event);
        }
      } else {
        // Events whose record is missing or unresolved are only logged.
        ServiceDiscovery.Registry.LOG.info(event, "Service Resolved called for an unresolved event: {}");
      }
    }
  }
}
