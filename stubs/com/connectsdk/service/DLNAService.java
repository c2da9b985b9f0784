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

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * DLNA / UPnP media renderers: SOAP actions of the AVTransport and RenderingControl services, sent to
 * the control URLs of the renderer's description (port 49152 here).
 */
public class DLNAService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    public static final String ID = "DLNA";
    public static final int PORT = 49152;
    static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";

    public DLNAService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    @Override
    public List<String> getCapabilities() {
        return Arrays.asList("MediaPlayer.Play.Video", "MediaPlayer.Play.Audio", "MediaPlayer.Display.Image",
                "MediaControl.Any", "VolumeControl.Any");
    }

    private static String xml(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String value(String body, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    private void soap(String service, String action, String arguments, ResponseListener<Object> listener, Parser parser) {
        String controlPath = service.equals(AV_TRANSPORT) ? "/upnp/control/AVTransport1" : "/upnp/control/RenderingControl1";
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<s:Body><u:" + action + " xmlns:u=\"" + service + "\"><InstanceID>0</InstanceID>" + arguments
                + "</u:" + action + "></s:Body></s:Envelope>";
        http("POST", baseUrl() + controlPath, "text/xml; charset=\"utf-8\"", body, listener, parser,
                "SOAPAction", "\"" + service + "#" + action + "\"");
    }

    private static long seconds(String time) {
        if (time == null || !time.contains(":")) {
            return 0L;
        }
        String[] parts = time.split(":");
        long total = 0;
        for (String part : parts) {
            total = total * 60 + (long) Double.parseDouble(part);
        }
        return total;
    }

    private static String time(long seconds) {
        return String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    // MediaPlayer

    @Override
    public MediaPlayer getMediaPlayer() {
        return this;
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        load(mediaInfo.getUrl(), mediaInfo.getTitle(), mediaInfo.getMimeType(), listener);
    }

    private void load(String url, String title, String mimeType, LaunchListener listener) {
        String upnpClass = mimeType != null && mimeType.startsWith("image") ? "object.item.imageItem"
                : mimeType != null && mimeType.startsWith("audio") ? "object.item.audioItem" : "object.item.videoItem";
        String metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"1\" parentID=\"0\" restricted=\"1\">"
                + "<dc:title>" + xml(title) + "</dc:title><upnp:class>" + upnpClass + "</upnp:class>"
                + "<res protocolInfo=\"http-get:*:" + xml(mimeType) + ":*\">" + xml(url) + "</res></item></DIDL-Lite>";
        soap(AV_TRANSPORT, "SetAVTransportURI", "<CurrentURI>" + xml(url) + "</CurrentURI><CurrentURIMetaData>"
                + xml(metadata) + "</CurrentURIMetaData>", new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                play(new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        if (listener != null) {
                            listener.onSuccess(new MediaLaunchObject(new LaunchSession(DLNAService.this, "DLNA", url), DLNAService.this));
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
            public void onError(ServiceCommandError error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        }, null);
    }

    @Override
    public void displayVideoAudioChannelRoku(String url, String title, String mimeType, LaunchListener listener) {
        load(url, title, mimeType, listener);
    }

    @Override
    public void displayWebsite(String url, LaunchListener listener) {
        Util.postError(listener, new ServiceCommandError(501, "DLNA renderers do not show web pages", null));
    }

    @Override
    public void isHasMyChannel(LaunchListener listener) {
        Util.postError(listener, new ServiceCommandError(501, "DLNA renderers have no channels", null));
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
        return CapabilityPriorityLevel.NORMAL;
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        soap(AV_TRANSPORT, "Play", "<Speed>1</Speed>", listener, null);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        soap(AV_TRANSPORT, "Pause", "", listener, null);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        soap(AV_TRANSPORT, "Stop", "", listener, null);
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
        soap(AV_TRANSPORT, "Previous", "", listener, null);
    }

    @Override
    public void next(ResponseListener<Object> listener) {
        soap(AV_TRANSPORT, "Next", "", listener, null);
    }

    @Override
    public void seek(long position, boolean backward, ResponseListener<Object> listener) {
        soap(AV_TRANSPORT, "Seek", "<Unit>REL_TIME</Unit><Target>" + time(position) + "</Target>", listener, null);
    }

    @Override
    public void getDuration(DurationListener listener) {
        soap(AV_TRANSPORT, "GetPositionInfo", "", listener, body -> seconds(value(body, "TrackDuration")) * 1000L);
    }

    @Override
    public void getPosition(PositionListener listener) {
        soap(AV_TRANSPORT, "GetPositionInfo", "", listener, body -> seconds(value(body, "RelTime")) * 1000L);
    }

    private static PlayStateStatus state(String body) {
        String state = String.valueOf(value(body, "CurrentTransportState"));
        switch (state) {
            case "PLAYING":
                return PlayStateStatus.Playing;
            case "PAUSED_PLAYBACK":
                return PlayStateStatus.Paused;
            case "TRANSITIONING":
                return PlayStateStatus.Buffering;
            case "STOPPED":
                return PlayStateStatus.Finished;
            case "NO_MEDIA_PRESENT":
                return PlayStateStatus.Idle;
            default:
                return PlayStateStatus.Unknown;
        }
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        soap(AV_TRANSPORT, "GetTransportInfo", "", listener, DLNAService::state);
    }

    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) {
        return new PollingSubscription<>(listener, answer -> soap(AV_TRANSPORT, "GetTransportInfo", "", answer, DLNAService::state));
    }

    // VolumeControl

    @Override
    public VolumeControl getVolumeControl() {
        return this;
    }

    private void stepVolume(float step, ResponseListener<Object> listener) {
        getVolume(new VolumeListener() {
            @Override
            public void onSuccess(Float volume) {
                setVolume(Math.max(0f, Math.min(1f, volume + step)), listener);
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
    public void setVolume(float volume, ResponseListener<Object> listener) {
        soap(RENDERING_CONTROL, "SetVolume", "<Channel>Master</Channel><DesiredVolume>" + Math.round(volume * 100)
                + "</DesiredVolume>", listener, null);
    }

    private static Float volume(String body) {
        String v = value(body, "CurrentVolume");
        return v == null ? 0f : Integer.parseInt(v.trim()) / 100f;
    }

    private static Boolean muted(String body) {
        String v = value(body, "CurrentMute");
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    @Override
    public void getVolume(VolumeListener listener) {
        soap(RENDERING_CONTROL, "GetVolume", "<Channel>Master</Channel>", listener, DLNAService::volume);
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        soap(RENDERING_CONTROL, "SetMute", "<Channel>Master</Channel><DesiredMute>" + (isMute ? 1 : 0)
                + "</DesiredMute>", listener, null);
    }

    @Override
    public void getMute(MuteListener listener) {
        soap(RENDERING_CONTROL, "GetMute", "<Channel>Master</Channel>", listener, DLNAService::muted);
    }

    @Override
    public ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener listener) {
        return new PollingSubscription<>(listener, answer -> soap(RENDERING_CONTROL, "GetVolume", "<Channel>Master</Channel>", answer, DLNAService::volume));
    }

    @Override
    public ServiceSubscription<MuteListener> subscribeMute(MuteListener listener) {
        return new PollingSubscription<>(listener, answer -> soap(RENDERING_CONTROL, "GetMute", "<Channel>Master</Channel>", answer, DLNAService::muted));
    }
}
