// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/**
 * Cast receivers, found by GET /setup/eureka_info on port 8008. The stand-in speaks the Cast media
 * and receiver messages as JSON, one plain HTTP POST per message to port 8008 (paths /cast/media
 * and /cast/receiver), instead of the TLS channel of a real receiver.
 */
public class CastService extends JsonMediaService {
    public static final String ID = "Chromecast";
    public static final int PORT = 8008;

    private volatile boolean linkUp;

    public CastService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    @Override
    String messagePath() {
        return "/cast/";
    }

    @Override
    String receiverAppId() {
        return "CC1AD845";
    }

    @Override
    protected void checkReachable() throws java.io.IOException {
        super.checkReachable();
        linkUp = true;
    }

    @Override
    public void disconnect() {
        super.disconnect();
        linkUp = false;
    }

    /** True while the link to the receiver is open. */
    public boolean isLinkUp() {
        return linkUp;
    }

    /** Loads the media into the receiver app that is already running. */
    public void loadMediaOnRunningApp(MediaInfo mediaInfo, LaunchListener listener) {
        playMedia(mediaInfo, false, listener);
    }

    /** Called when the media metadata changed: asks the receiver for its status and tells the play-state subscribers. */
    public static void d(CastService service) {
        service.getPlayState(new PlayStateListener() {
            @Override
            public void onSuccess(PlayStateStatus state) {
                for (PlayStateListener listener : service.playStateListeners) {
                    listener.onSuccess(state);
                }
            }

            @Override
            public void onError(ServiceCommandError error) {
            }
        });
    }
}
