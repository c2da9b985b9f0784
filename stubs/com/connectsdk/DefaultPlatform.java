// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** The device services this SDK knows, each with the discovery provider that finds it (class names). */
public final class DefaultPlatform {
    private DefaultPlatform() {
    }

    public static Map<String, String> getDeviceServiceMap() {
        String provider = "com.connectsdk.discovery.provider.SSDPDiscoveryProvider";
        Map<String, String> map = new LinkedHashMap<>();
        map.put("com.connectsdk.service.RokuService", provider);
        map.put("com.connectsdk.service.DLNAService", provider);
        map.put("com.connectsdk.service.WebOSTVService", provider);
        map.put("com.connectsdk.service.CastService", provider);
        map.put("com.connectsdk.service.FireTVService", provider);
        return map;
    }
}
