/*
 * Runnable that, while the owning registry is active, logs the request and asks that registry's
 * session client for one service's info. The client is prepared and given the service type before
 * the info request is built.
 */
package app.core;

import com.amazon.whisperlink.util.Log;

/**
 * Asks the JmDNS client to resolve a service by type, name and subtype while the registry is active.
 */
public final class ResolveServiceTask implements Runnable {
    public final ServiceRegistry owner;
    public final String serviceName;
    public final String serviceType;
    public final String subtype;

    /**
     * Arguments arrive as type, name, subtype, which differs from the order in which the fields
     * are declared.
     */
    public ResolveServiceTask(ServiceRegistry serviceInfo, String str, String str2, String str3) {
        this.owner = serviceInfo;
        this.serviceType = str;
        this.serviceName = str2;
        this.subtype = str3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ServiceRegistry serviceInfo = this.owner;
        // An inactive registry makes the task return before any logging or client call.
        if (!serviceInfo.active) {
            return;
        }
        ServiceRegistry.Session jmmDnsInstance = serviceInfo.session;

        String str2 = this.serviceType;
        String str3 = this.serviceName;
        String str4 = this.subtype;
        Log.log("JmdnsManager", "Requesting to resolve service Service Type: " + str2 + " Service Name: " + str3 + " Subtype: " + str4, null);
        JmDnsClient client = jmmDnsInstance.client;
        client.prepare();
        client.addServiceType(str2);
        client.requestServiceInfo(client.buildServiceInfo(str2, str3, str4));
    }
}
