/*
 * Records a discovered service's type in the registry's shared concurrent map and notifies the
 * registry's lock object only the first time that type appears; repeated types are just logged at
 * finest level.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class ServiceTypeAddTask implements Runnable {
    public final ResultDispatcher.ServiceTypeRegistry browser;
    public final ServiceInfo2 service;

    public ServiceTypeAddTask(ResultDispatcher.ServiceTypeRegistry registry, ServiceInfo2 serviceInfo) {
        this.browser = registry;
        this.service = serviceInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ResultDispatcher.ServiceTypeRegistry registry = this.browser;
        ConcurrentHashMap concurrentHashMap = registry.serviceTypes;
        ServiceInfo2 serviceInfo2 = this.service;
        String str = serviceInfo2.type;
        // putIfAbsent returns null only for the first insertion, so even concurrent runs for one
        // type notify at most once.
        if (concurrentHashMap.putIfAbsent(str, str) == null) {
            registry.lock.serviceTypeAdded(serviceInfo2);
            return;
        }
        registry.logger.finest("Service Type Added called for a service type already added: " + serviceInfo2);
    }
}
