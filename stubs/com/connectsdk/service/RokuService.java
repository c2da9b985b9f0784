// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Roku TVs over the External Control Protocol (HTTP on port 8060): keys, app launches, media through
 * the input command or the app's own channel (channel id "ROKU_CHANNEL_ID", the first commit's name for it), and the
 * media player state.
 */
public class RokuService extends DeviceService implements MediaPlayer, MediaControl, KeyControl, Launcher, PowerControl {
    public static final String ID = "Roku";
    public static final int PORT = 8060;
    /** Id of the app's own channel on the TV. */
    public static final String MY_CHANNEL_ID = "ROKU_CHANNEL_ID";

    public RokuService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    /** Sends a queued ECP command. */
    public static void a(ServiceCommand<?> command) {
        command.send();
    }

    @Override
    public List<String> getCapabilities() {
        return Arrays.asList("MediaPlayer.Play.Video", "MediaPlayer.Play.Audio", "MediaPlayer.Display.Image",
                "MediaControl.Any", "KeyControl.Any", "Launcher.Any", "PowerControl.Off");
    }

    private static String enc(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void post(String path, ResponseListener<Object> listener) {
        new ServiceCommand<>(this, "POST", baseUrl() + path, null, listener).send();
    }

    private void keypress(String key, ResponseListener<Object> listener) {
        post("/keypress/" + key, listener);
    }

    private ResponseListener<Object> launched(LaunchListener listener, String appId) {
        return new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                if (listener != null) {
                    listener.onSuccess(new MediaLaunchObject(new LaunchSession(RokuService.this, appId, null), RokuService.this));
                }
            }

            @Override
            public void onError(ServiceCommandError error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        };
    }

    // MediaPlayer

    @Override
    public MediaPlayer getMediaPlayer() {
        return this;
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        String mime = mediaInfo.getMimeType() == null ? "" : mediaInfo.getMimeType();
        String type = mime.startsWith("image") ? "p" : mime.startsWith("audio") ? "a" : "v";
        String format = mime.contains("/") ? mime.substring(mime.indexOf('/') + 1) : mime;
        post("/input?t=" + type + "&u=" + enc(mediaInfo.getUrl()) + "&videoName=" + enc(mediaInfo.getTitle())
                + "&videoFormat=" + enc(format), launched(listener, "input"));
    }

    @Override
    public void displayVideoAudioChannelRoku(String url, String title, String mimeType, LaunchListener listener) {
        post("/launch/" + MY_CHANNEL_ID + "?url=" + enc(url) + "&title=" + enc(title) + "&mime=" + enc(mimeType),
                launched(listener, MY_CHANNEL_ID));
    }

    @Override
    public void displayWebsite(String url, LaunchListener listener) {
        displayVideoAudioChannelRoku(url, "Website", "text/html", listener);
    }

    @Override
    public void isHasMyChannel(LaunchListener listener) {
        getAppList(new AppListListener() {
            @Override
            public void onSuccess(List<AppInfo> apps) {
                for (AppInfo app : apps) {
                    if (MY_CHANNEL_ID.equals(app.getId())) {
                        listener.onSuccess(new MediaLaunchObject(new LaunchSession(RokuService.this, MY_CHANNEL_ID, null), RokuService.this));
                        return;
                    }
                }
                listener.onError(new ServiceCommandError(404, "channel " + MY_CHANNEL_ID + " is not installed", null));
            }

            @Override
            public void onError(ServiceCommandError error) {
                listener.onError(error);
            }
        });
    }

    @Override
    public void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener) {
        keypress("Home", listener);
    }

    // MediaControl

    @Override
    public MediaControl getMediaControl() {
        return this;
    }

    @Override
    public CapabilityPriorityLevel getMediaControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        keypress("Play", listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        keypress("Play", listener);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        keypress("Back", listener);
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        keypress("Rev", listener);
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        keypress("Fwd", listener);
    }

    @Override
    public void previous(ResponseListener<Object> listener) {
        keypress("InstantReplay", listener);
    }

    @Override
    public void next(ResponseListener<Object> listener) {
        keypress("Fwd", listener);
    }

    @Override
    public void seek(long position, boolean backward, ResponseListener<Object> listener) {
        keypress(backward ? "Rev" : "Fwd", listener);
    }

    private static long millis(String xml, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">\\s*(\\d+)").matcher(xml);
        return m.find() ? Long.parseLong(m.group(1)) : 0L;
    }

    private static PlayStateStatus state(String xml) {
        Matcher m = Pattern.compile("state=\"(\\w+)\"").matcher(xml);
        String state = m.find() ? m.group(1) : "";
        switch (state) {
            case "play":
                return PlayStateStatus.Playing;
            case "pause":
                return PlayStateStatus.Paused;
            case "buffer":
            case "startup":
                return PlayStateStatus.Buffering;
            case "stop":
            case "close":
                return PlayStateStatus.Finished;
            default:
                return PlayStateStatus.Unknown;
        }
    }

    private void mediaPlayerState(ResponseListener<Object> listener, Parser parser) {
        http("GET", baseUrl() + "/query/media-player", null, null, listener, parser);
    }

    @Override
    public void getDuration(DurationListener listener) {
        mediaPlayerState(listener, xml -> millis(xml, "duration"));
    }

    @Override
    public void getPosition(PositionListener listener) {
        mediaPlayerState(listener, xml -> millis(xml, "position"));
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        mediaPlayerState(listener, RokuService::state);
    }

    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) {
        return new PollingSubscription<>(listener, answer -> mediaPlayerState(answer, RokuService::state));
    }

    // KeyControl

    @Override
    public KeyControl getKeyControl() {
        return this;
    }

    @Override
    public void up(ResponseListener<Object> listener) {
        keypress("Up", listener);
    }

    @Override
    public void down(ResponseListener<Object> listener) {
        keypress("Down", listener);
    }

    @Override
    public void left(ResponseListener<Object> listener) {
        keypress("Left", listener);
    }

    @Override
    public void right(ResponseListener<Object> listener) {
        keypress("Right", listener);
    }

    @Override
    public void ok(ResponseListener<Object> listener) {
        keypress("Select", listener);
    }

    @Override
    public void back(ResponseListener<Object> listener) {
        keypress("Back", listener);
    }

    @Override
    public void home(ResponseListener<Object> listener) {
        keypress("Home", listener);
    }

    @Override
    public void playPause(ResponseListener<Object> listener) {
        keypress("Play", listener);
    }

    @Override
    public void sendFwd(ResponseListener<Object> listener) {
        keypress("Fwd", listener);
    }

    @Override
    public void sendRev(ResponseListener<Object> listener) {
        keypress("Rev", listener);
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        keypress("VolumeUp", listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        keypress("VolumeDown", listener);
    }

    @Override
    public void mute(ResponseListener<Object> listener) {
        keypress("VolumeMute", listener);
    }

    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener) {
        keypress(keyCode == KeyCode.ENTER ? "Enter" : keyCode.name(), listener);
    }

    // Launcher

    @Override
    public Launcher getLauncher() {
        return this;
    }

    @Override
    public void launchApp(String appId, AppLaunchListener listener) {
        post("/launch/" + enc(appId), new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                if (listener != null) {
                    listener.onSuccess(new LaunchSession(RokuService.this, appId, null));
                }
            }

            @Override
            public void onError(ServiceCommandError error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    @Override
    public void launchBrowser(String url, AppLaunchListener listener) {
        Util.postError(listener, new ServiceCommandError(501, "Roku TVs have no web browser", null));
    }

    @Override
    public void getAppList(AppListListener listener) {
        http("GET", baseUrl() + "/query/apps", null, null, listener, xml -> {
            List<AppInfo> apps = new ArrayList<>();
            Matcher m = Pattern.compile("<app\\s+id=\"([^\"]*)\"[^>]*>([^<]*)</app>").matcher(xml);
            while (m.find()) {
                apps.add(new AppInfo(m.group(1), m.group(2)));
            }
            return apps;
        });
    }

    // PowerControl

    @Override
    public PowerControl getPowerControl() {
        return this;
    }

    @Override
    public void powerOff(ResponseListener<Object> listener) {
        keypress("PowerOff", listener);
    }

    @Override
    public void powerOn(ResponseListener<Object> listener) {
        keypress("PowerOn", listener);
    }
}
