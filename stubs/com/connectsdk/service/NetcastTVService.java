// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.util.Collections;
import java.util.List;

/**
 * Older LG (NetCast) TVs. The app only tells this service apart from others (it pairs with a PIN);
 * discovery in this stand-in does not look for NetCast TVs, so none is ever created.
 */
public class NetcastTVService extends DeviceService {
    public static final String ID = "Netcast TV";

    public NetcastTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    @Override
    public List<String> getCapabilities() {
        return Collections.emptyList();
    }
}
