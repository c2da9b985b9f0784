// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service.config;

/** Settings a service keeps for one TV between connections (base class). */
public class ServiceConfig {
    private final String serviceUUID;

    public ServiceConfig(String serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    public String getServiceUUID() {
        return serviceUUID;
    }
}
