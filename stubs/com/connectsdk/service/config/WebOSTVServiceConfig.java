// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service.config;

/** webOS settings: the client key the TV handed out when it accepted this phone's registration. */
public class WebOSTVServiceConfig extends ServiceConfig {
    private String clientKey;

    public WebOSTVServiceConfig(String serviceUUID) {
        super(serviceUUID);
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }
}
