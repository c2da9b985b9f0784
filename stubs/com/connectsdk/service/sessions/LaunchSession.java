// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service.sessions;

import com.connectsdk.service.DeviceService;

/** What a launch left running on the TV (an app or a media session), so that it can be closed. */
public class LaunchSession {
    private String appId;
    private String sessionId;
    private DeviceService service;

    public LaunchSession() {
    }

    public LaunchSession(DeviceService service, String appId, String sessionId) {
        this.service = service;
        this.appId = appId;
        this.sessionId = sessionId;
    }

    public String getAppId() {
        return appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public DeviceService getService() {
        return service;
    }
}
