// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/**
 * Fire TV devices, found by their remote app on the DIAL port 8009 (GET /apps/FireTVRemote). Media
 * goes to the TV's media receiver as JSON messages, one plain HTTP POST each to port 8009 (paths
 * /fling/media and /fling/receiver); remote keys are the job of the app's own REST client.
 */
public class FireTVService extends JsonMediaService {
    public static final String ID = "FireTV";
    public static final int PORT = 8009;

    public FireTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    @Override
    String messagePath() {
        return "/fling/";
    }

    @Override
    String receiverAppId() {
        return "amzn.thin.pl";
    }
}
