// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Media receivers driven by JSON media and receiver messages (LOAD, PLAY, PAUSE, SEEK, STOP,
 * GET_STATUS, SET_VOLUME), one plain HTTP POST per message to {base}/media and {base}/receiver:
 * the shared part of CastService and FireTVService in this stand-in.
 */
abstract class JsonMediaService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    final List<PlayStateListener> playStateListeners = new CopyOnWriteArrayList<>();

    JsonMediaService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    /** The path before "media" and "receiver", e.g. "/cast/". */
    abstract String messagePath();

    /** The receiver app id named in launch sessions. */
    abstract String receiverAppId();

    @Override
    public List<String> getCapabilities() {
        return Arrays.asList("MediaPlayer.Play.Video", "MediaPlayer.Play.Audio", "MediaPlayer.Display.Image",
                "MediaControl.Any", "VolumeControl.Any");
    }

    private void send(String channel, JSONObject message, ResponseListener<Object> listener, Parser parser) {
        http("POST", baseUrl() + messagePath() + channel, "application/json", message.toString(), listener,
                parser == null ? null : body -> parser.parse(body));
    }

    private static JSONObject message(String type, Object... keyValues) {
        try {
            JSONObject json = new JSONObject().put("type", type);
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject mediaStatus(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        JSONObject status = json.optJSONObject("status");
        return status != null ? status : new JSONObject();
    }

    // MediaPlayer

    @Override
    public MediaPlayer getMediaPlayer() {
        return this;
    }

    private void load(String url, String title, String mimeType, LaunchListener listener) {
        JSONObject media;
        try {
            media = new JSONObject().put("contentId", url).put("contentType", mimeType)
                    .put("metadata", new JSONObject().put("title", title == null ? "" : title));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        send("media", message("LOAD", "media", media, "autoplay", true), new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                if (listener != null) {
                    listener.onSuccess(new MediaLaunchObject(new LaunchSession(JsonMediaService.this, receiverAppId(), url), JsonMediaService.this));
                }
            }

            @Override
            public void onError(ServiceCommandError error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        }, null);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        load(mediaInfo.getUrl(), mediaInfo.getTitle(), mediaInfo.getMimeType(), listener);
    }

    @Override
    public void displayVideoAudioChannelRoku(String url, String title, String mimeType, LaunchListener listener) {
        load(url, title, mimeType, listener);
    }

    @Override
    public void displayWebsite(String url, LaunchListener listener) {
        load(url, "Website", "text/html", listener);
    }

    @Override
    public void isHasMyChannel(LaunchListener listener) {
        Util.postError(listener, new ServiceCommandError(501, "this TV has no channel of the app", null));
    }

    @Override
    public void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener) {
        stop(listener);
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
        send("media", message("PLAY"), listener, null);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        send("media", message("PAUSE"), listener, null);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        send("media", message("STOP"), listener, null);
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        notSupported(listener, "rewind");
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        notSupported(listener, "fast forward");
    }

    @Override
    public void previous(ResponseListener<Object> listener) {
        notSupported(listener, "previous");
    }

    @Override
    public void next(ResponseListener<Object> listener) {
        notSupported(listener, "next");
    }

    @Override
    public void seek(long position, boolean backward, ResponseListener<Object> listener) {
        send("media", message("SEEK", "currentTime", (double) position), listener, null);
    }

    @Override
    public void getDuration(DurationListener listener) {
        send("media", message("GET_STATUS"), listener,
                body -> (long) (mediaStatus(body).optDouble("duration", 0) * 1000));
    }

    @Override
    public void getPosition(PositionListener listener) {
        send("media", message("GET_STATUS"), listener,
                body -> (long) (mediaStatus(body).optDouble("currentTime", 0) * 1000));
    }

    private static PlayStateStatus state(String body) throws JSONException {
        switch (mediaStatus(body).optString("playerState")) {
            case "PLAYING":
                return PlayStateStatus.Playing;
            case "PAUSED":
                return PlayStateStatus.Paused;
            case "BUFFERING":
                return PlayStateStatus.Buffering;
            case "IDLE":
                return PlayStateStatus.Finished;
            default:
                return PlayStateStatus.Unknown;
        }
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        send("media", message("GET_STATUS"), listener, JsonMediaService::state);
    }

    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) {
        playStateListeners.add(listener);
        PollingSubscription<PlayStateListener> poll =
                new PollingSubscription<>(listener, answer -> send("media", message("GET_STATUS"), answer, JsonMediaService::state));
        return () -> {
            playStateListeners.remove(listener);
            poll.unsubscribe();
        };
    }

    // VolumeControl

    @Override
    public VolumeControl getVolumeControl() {
        return this;
    }

    private static JSONObject volume(Object... keyValues) {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void stepVolume(float step, ResponseListener<Object> listener) {
        getVolume(new VolumeListener() {
            @Override
            public void onSuccess(Float level) {
                setVolume(Math.max(0f, Math.min(1f, level + step)), listener);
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
    public void volumeUp(ResponseListener<Object> listener) {
        stepVolume(0.05f, listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        stepVolume(-0.05f, listener);
    }

    @Override
    public void setVolume(float level, ResponseListener<Object> listener) {
        send("receiver", message("SET_VOLUME", "volume", volume("level", Math.round(level * 100) / 100.0)), listener, null);
    }

    private static JSONObject receiverVolume(String body) throws JSONException {
        JSONObject volume = mediaStatus(body).optJSONObject("volume");
        return volume != null ? volume : new JSONObject();
    }

    private static Object level(String body) throws JSONException {
        return (float) receiverVolume(body).optDouble("level", 0);
    }

    private static Object muted(String body) throws JSONException {
        return receiverVolume(body).optBoolean("muted", false);
    }

    @Override
    public void getVolume(VolumeListener listener) {
        send("receiver", message("GET_STATUS"), listener, JsonMediaService::level);
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        send("receiver", message("SET_VOLUME", "volume", volume("muted", isMute)), listener, null);
    }

    @Override
    public void getMute(MuteListener listener) {
        send("receiver", message("GET_STATUS"), listener, JsonMediaService::muted);
    }

    @Override
    public ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener listener) {
        return new PollingSubscription<>(listener, answer -> send("receiver", message("GET_STATUS"), answer, JsonMediaService::level));
    }

    @Override
    public ServiceSubscription<MuteListener> subscribeMute(MuteListener listener) {
        return new PollingSubscription<>(listener, answer -> send("receiver", message("GET_STATUS"), answer, JsonMediaService::muted));
    }
}
