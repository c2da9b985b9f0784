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
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.config.WebOSTVServiceConfig;
import com.connectsdk.service.sessions.LaunchSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * LG webOS TVs: JSON "ssap://" requests over the TV's websocket on port 3000, after registering
 * (the TV shows a prompt or a PIN the first time; it then hands out a client key). Remote keys go
 * through the pointer-input socket the TV names.
 */
public class WebOSTVService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl, KeyControl, Launcher, PowerControl {
    public static final String ID = "webOS TV";
    public static final int PORT = 3000;
    private static final OkHttpClient client = new OkHttpClient();

    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<String, Pending> pending = new ConcurrentHashMap<>();
    private volatile WebSocket socket;
    private volatile WebSocket pointerSocket;

    private static final class Pending {
        final ResponseListener<Object> listener;
        final Parser parser;
        final boolean subscription;

        Pending(ResponseListener<Object> listener, Parser parser, boolean subscription) {
            this.listener = listener;
            this.parser = parser;
            this.subscription = subscription;
        }
    }

    public WebOSTVService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig instanceof WebOSTVServiceConfig ? serviceConfig
                : new WebOSTVServiceConfig(serviceDescription.getUUID()));
    }

    @Override
    public List<String> getCapabilities() {
        return Arrays.asList("MediaPlayer.Play.Video", "MediaPlayer.Play.Audio", "MediaPlayer.Display.Image",
                "MediaControl.Any", "VolumeControl.Any", "KeyControl.Any", "Launcher.Any", "PowerControl.Off");
    }

    private WebOSTVServiceConfig config() {
        return (WebOSTVServiceConfig) serviceConfig;
    }

    private String wsUrl() {
        return "ws://" + serviceDescription.getIpAddress() + ":" + serviceDescription.getPort() + "/";
    }

    @Override
    public void connect() {
        Request request = new Request.Builder().url(wsUrl()).build();
        socket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                try {
                    JSONObject payload = new JSONObject()
                            .put("forcePairing", false)
                            .put("pairingType", pairingType == PairingType.PIN_CODE ? "PIN" : "PROMPT")
                            .put("manifest", new JSONObject().put("appId", "com.connectsdk")
                                    .put("permissions", new JSONArray(Arrays.asList("LAUNCH", "CONTROL_AUDIO",
                                            "CONTROL_POWER", "CONTROL_INPUT_MEDIA_PLAYBACK", "READ_INSTALLED_APPS"))));
                    if (config().getClientKey() != null) {
                        payload.put("client-key", config().getClientKey());
                    }
                    webSocket.send(new JSONObject().put("type", "register").put("id", "register_0")
                            .put("payload", payload).toString());
                } catch (JSONException e) {
                    fail(e.getMessage());
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                handle(text);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (connected) {
                    connected = false;
                    if (listener != null) {
                        listener.onDisconnect(WebOSTVService.this, new ServiceCommandError(0, String.valueOf(t.getMessage()), null));
                    }
                } else {
                    fail(String.valueOf(t.getMessage()));
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (connected) {
                    connected = false;
                    if (listener != null) {
                        listener.onDisconnect(WebOSTVService.this, null);
                    }
                }
            }
        });
    }

    private void fail(String message) {
        if (listener != null) {
            listener.onConnectionFailure(this, new ServiceCommandError(0, message, null));
        }
    }

    private void handle(String text) {
        try {
            JSONObject message = new JSONObject(text);
            String type = message.optString("type");
            String id = message.optString("id");
            JSONObject payload = message.optJSONObject("payload");
            if ("register_0".equals(id)) {
                if ("registered".equals(type)) {
                    config().setClientKey(payload == null ? null : payload.optString("client-key", null));
                    connected = true;
                    if (listener != null) {
                        listener.onConnectionSuccess(this);
                    }
                } else if ("response".equals(type) && payload != null && payload.has("pairingType")) {
                    if (listener != null) {
                        listener.onPairingRequired(this, "PIN".equals(payload.optString("pairingType"))
                                ? PairingType.PIN_CODE : PairingType.FIRST_SCREEN);
                    }
                } else if ("error".equals(type)) {
                    fail(message.optString("error"));
                }
                return;
            }
            Pending request = pending.get(id);
            if (request == null) {
                return;
            }
            if (!request.subscription) {
                pending.remove(id);
            }
            if ("error".equals(type)) {
                Util.postError(request.listener, new ServiceCommandError(500, message.optString("error"), text));
            } else {
                Object value = payload == null ? new JSONObject() : payload;
                if (request.parser != null) {
                    value = request.parser.parse(payload == null ? "{}" : payload.toString());
                }
                Util.postSuccess(request.listener, value);
            }
        } catch (Exception e) {
            // an answer that is not JSON is ignored
        }
    }

    private String send(String type, String uri, JSONObject payload, ResponseListener<Object> listener, Parser parser) {
        WebSocket ws = socket;
        if (ws == null) {
            Util.postError(listener, new ServiceCommandError(0, "not connected to the TV", null));
            return null;
        }
        String id = String.valueOf(nextId.getAndIncrement());
        pending.put(id, new Pending(listener, parser, "subscribe".equals(type)));
        try {
            JSONObject message = new JSONObject().put("type", type).put("id", id).put("uri", uri);
            if (payload != null) {
                message.put("payload", payload);
            }
            ws.send(message.toString());
        } catch (JSONException e) {
            pending.remove(id);
            Util.postError(listener, new ServiceCommandError(0, e.getMessage(), null));
        }
        return id;
    }

    private void request(String uri, JSONObject payload, ResponseListener<Object> listener, Parser parser) {
        send("request", uri, payload, listener, parser);
    }

    private <T extends ResponseListener<Object>> ServiceSubscription<T> subscribe(String uri, T listener, Parser parser) {
        String id = send("subscribe", uri, null, listener, parser);
        return () -> {
            if (id != null) {
                pending.remove(id);
                WebSocket ws = socket;
                if (ws != null) {
                    try {
                        ws.send(new JSONObject().put("type", "unsubscribe").put("id", id).put("uri", uri).toString());
                    } catch (JSONException ignored) {
                    }
                }
            }
        };
    }

    private static JSONObject json(Object... keyValues) {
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

    @Override
    public void disconnect() {
        super.disconnect();
        WebSocket ws = socket;
        socket = null;
        if (ws != null) {
            ws.close(1000, null);
        }
        WebSocket pointer = pointerSocket;
        pointerSocket = null;
        if (pointer != null) {
            pointer.close(1000, null);
        }
    }

    @Override
    public void sendPairingKey(String pairingKey) {
        // a refused PIN ends the attempt: the socket closes and the listener hears a pairing failure
        request("ssap://pairing/setPin", json("pin", pairingKey), new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onError(ServiceCommandError error) {
                disconnect();
                if (listener != null) {
                    listener.onPairingFailed(WebOSTVService.this, error);
                }
            }
        }, null);
    }

    @Override
    public void cancelPairing() {
        disconnect();
    }

    // MediaPlayer

    @Override
    public MediaPlayer getMediaPlayer() {
        return this;
    }

    private void open(String url, String title, String mimeType, LaunchListener listener) {
        request("ssap://media.viewer/open", json("target", url, "title", title == null ? "" : title, "mimeType", mimeType),
                new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        String sessionId = object instanceof JSONObject ? ((JSONObject) object).optString("sessionId") : null;
                        if (listener != null) {
                            listener.onSuccess(new MediaLaunchObject(new LaunchSession(WebOSTVService.this, "com.webos.app.mediadiscovery", sessionId), WebOSTVService.this));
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
        open(mediaInfo.getUrl(), mediaInfo.getTitle(), mediaInfo.getMimeType(), listener);
    }

    @Override
    public void displayVideoAudioChannelRoku(String url, String title, String mimeType, LaunchListener listener) {
        open(url, title, mimeType, listener);
    }

    @Override
    public void displayWebsite(String url, LaunchListener listener) {
        request("ssap://system.launcher/open", json("target", url), new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                if (listener != null) {
                    listener.onSuccess(new MediaLaunchObject(new LaunchSession(WebOSTVService.this, "com.webos.app.browser", null), WebOSTVService.this));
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
    public void isHasMyChannel(LaunchListener listener) {
        Util.postError(listener, new ServiceCommandError(501, "webOS TVs have no channel of this app", null));
    }

    @Override
    public void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener) {
        request("ssap://media.viewer/close", json("sessionId", launchSession == null ? null : launchSession.getSessionId()), listener, null);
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
        request("ssap://media.controls/play", null, listener, null);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        request("ssap://media.controls/pause", null, listener, null);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        request("ssap://media.controls/stop", null, listener, null);
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        request("ssap://media.controls/rewind", null, listener, null);
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        request("ssap://media.controls/fastForward", null, listener, null);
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
        request("ssap://media.controls/seek", json("position", position * 1000L), listener, null);
    }

    @Override
    public void getDuration(DurationListener listener) {
        notSupported(listener, "reading the duration");
    }

    @Override
    public void getPosition(PositionListener listener) {
        notSupported(listener, "reading the position");
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        notSupported(listener, "reading the play state");
    }

    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) {
        return () -> {
        };
    }

    // VolumeControl

    @Override
    public VolumeControl getVolumeControl() {
        return this;
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        request("ssap://audio/volumeUp", null, listener, null);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        request("ssap://audio/volumeDown", null, listener, null);
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        request("ssap://audio/setVolume", json("volume", Math.round(volume * 100)), listener, null);
    }

    private static Object volume(String payload) throws JSONException {
        return new JSONObject(payload).optInt("volume") / 100f;
    }

    private static Object muted(String payload) throws JSONException {
        JSONObject json = new JSONObject(payload);
        return json.optBoolean("mute", json.optBoolean("muted"));
    }

    @Override
    public void getVolume(VolumeListener listener) {
        request("ssap://audio/getVolume", null, listener, WebOSTVService::volume);
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        request("ssap://audio/setMute", json("mute", isMute), listener, null);
    }

    @Override
    public void getMute(MuteListener listener) {
        request("ssap://audio/getMute", null, listener, WebOSTVService::muted);
    }

    @Override
    public ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener listener) {
        return subscribe("ssap://audio/getVolume", listener, WebOSTVService::volume);
    }

    @Override
    public ServiceSubscription<MuteListener> subscribeMute(MuteListener listener) {
        return subscribe("ssap://audio/getMute", listener, WebOSTVService::muted);
    }

    // KeyControl: buttons go through the pointer-input socket

    @Override
    public KeyControl getKeyControl() {
        return this;
    }

    private void button(String name, ResponseListener<Object> listener) {
        WebSocket pointer = pointerSocket;
        if (pointer != null) {
            if (pointer.send("type:button\nname:" + name + "\n\n")) {
                Util.postSuccess(listener, null);
            } else {
                Util.postError(listener, new ServiceCommandError(0, "pointer socket closed", null));
            }
            return;
        }
        request("ssap://com.webos.service.networkinput/getPointerInputSocket", null, new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                String path = object instanceof JSONObject ? ((JSONObject) object).optString("socketPath") : "";
                if (path.isEmpty()) {
                    Util.postError(listener, new ServiceCommandError(500, "no pointer socket", null));
                    return;
                }
                pointerSocket = client.newWebSocket(new Request.Builder().url(path).build(), new WebSocketListener() {
                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        pointerSocket = null;
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {
                        pointerSocket = null;
                    }
                });
                button(name, listener);
            }

            @Override
            public void onError(ServiceCommandError error) {
                Util.postError(listener, error);
            }
        }, null);
    }

    @Override
    public void up(ResponseListener<Object> listener) {
        button("UP", listener);
    }

    @Override
    public void down(ResponseListener<Object> listener) {
        button("DOWN", listener);
    }

    @Override
    public void left(ResponseListener<Object> listener) {
        button("LEFT", listener);
    }

    @Override
    public void right(ResponseListener<Object> listener) {
        button("RIGHT", listener);
    }

    @Override
    public void ok(ResponseListener<Object> listener) {
        button("ENTER", listener);
    }

    @Override
    public void back(ResponseListener<Object> listener) {
        button("BACK", listener);
    }

    @Override
    public void home(ResponseListener<Object> listener) {
        button("HOME", listener);
    }

    @Override
    public void playPause(ResponseListener<Object> listener) {
        button("PLAY", listener);
    }

    @Override
    public void sendFwd(ResponseListener<Object> listener) {
        button("FASTFORWARD", listener);
    }

    @Override
    public void sendRev(ResponseListener<Object> listener) {
        button("REWIND", listener);
    }

    @Override
    public void mute(ResponseListener<Object> listener) {
        button("MUTE", listener);
    }

    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener) {
        button(keyCode.name(), listener);
    }

    // Launcher

    @Override
    public Launcher getLauncher() {
        return this;
    }

    @Override
    public void launchApp(String appId, AppLaunchListener listener) {
        request("ssap://system.launcher/launch", json("id", appId), listener,
                payload -> new LaunchSession(this, appId, new JSONObject(payload).optString("sessionId", null)));
    }

    @Override
    public void launchBrowser(String url, AppLaunchListener listener) {
        request("ssap://system.launcher/open", json("target", url), listener,
                payload -> new LaunchSession(this, "com.webos.app.browser", new JSONObject(payload).optString("sessionId", null)));
    }

    @Override
    public void getAppList(AppListListener listener) {
        request("ssap://com.webos.applicationManager/listApps", null, listener, payload -> {
            List<AppInfo> apps = new ArrayList<>();
            JSONArray array = new JSONObject(payload).optJSONArray("apps");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject app = array.getJSONObject(i);
                apps.add(new AppInfo(app.optString("id"), app.optString("title")));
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
        request("ssap://system/turnOff", null, listener, null);
    }

    @Override
    public void powerOn(ResponseListener<Object> listener) {
        notSupported(listener, "turning on over the network");
    }
}
