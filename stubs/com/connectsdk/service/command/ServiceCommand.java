// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service.command;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

/** One HTTP request to a TV, built by a service and sent when send() is called. */
public class ServiceCommand<T extends ResponseListener<Object>> {
    private final DeviceService service;
    private final String httpMethod;
    private final String target;
    private final String payload;
    private final T responseListener;

    public ServiceCommand(DeviceService service, String httpMethod, String target, String payload, T responseListener) {
        this.service = service;
        this.httpMethod = httpMethod;
        this.target = target;
        this.payload = payload;
        this.responseListener = responseListener;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public String getTarget() {
        return target;
    }

    public String getPayload() {
        return payload;
    }

    public T getResponseListener() {
        return responseListener;
    }

    public void send() {
        service.sendCommand(this);
    }
}
