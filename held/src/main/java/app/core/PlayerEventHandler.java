/*
 * Turns string messages from the cast player into updates on the VideoCastActivity held by the
 * controller's callback. Player events swap the play/pause icon, buffering events report progress
 * or completion, and queue events are parsed as JSON. Every handler matches by substring or JSON
 * key and swallows any exception. A malformed message, or an activity that is missing or of
 * another type, leaves the screen unchanged and raises no error.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

import org.json.JSONObject;

/**
 * Parses player, buffering and queue event messages and updates the video cast screen.
 */
public final class PlayerEventHandler {

    public final PlayerController playbackHost;

    public PlayerEventHandler(PlayerController host) {
        this.playbackHost = host;
    }

    public final void handlePlayerEvent(String eventStr) {
        try {
            PlayerController h = playbackHost;
            // Substrings are checked in order: any text containing "play", such as "playing",
            // shows the pause icon, and "pause" is checked only otherwise.
            if (eventStr.contains("play")) {
                ((VideoCastBinding) ((VideoCastActivity) h.callback.activity).getBinding()).playIcon.setImageResource(R.drawable.ic_pause);
            } else if (eventStr.contains("pause")) {
                ((VideoCastBinding) ((VideoCastActivity) h.callback.activity).getBinding()).playIcon.setImageResource(R.drawable.ic_play);
            }
            // Other player events need no UI update.
        } catch (Exception e) {
            // ignored
        }
    }

    public final void handleBufferingEvent(String bufferEvent) {
        try {
            PlayerController h = this.playbackHost;
            // Keywords are tested in order, so a message containing several of them is handled by
            // the first one that matches.
            if (bufferEvent.contains("bufferingprogress")) {
                Integer.parseInt(bufferEvent.substring(bufferEvent.indexOf(":") + 1).trim());
            } else if (bufferEvent.contains("currentplaytime")) {
                // The number is taken from after the first colon and trimmed, so "currentplaytime:
                // 42" passes 42. With no colon the whole text is parsed, and the resulting
                // NumberFormatException is swallowed.
                int currentPos = Integer.parseInt(bufferEvent.substring(bufferEvent.indexOf(":") + 1).trim());
                CastHelper.updatePlaybackProgress((VideoCastActivity) h.callback.activity, currentPos);
            } else if (bufferEvent.contains("streamcompleted")) {
                ((VideoCastActivity) h.callback.activity).onPlaybackCompleted();
            } else if (bufferEvent.contains("totalduration")) {
                Integer.parseInt(bufferEvent.substring(bufferEvent.indexOf(":") + 1).trim());
            }
        } catch (Exception e) {
        }
    }

    public final void handleQueueEvent(String eventStr) {
        try {
            // A malformed string fails in this constructor and a missing subEvent makes getString
            // throw; both end in the empty catch.
            JSONObject json = new JSONObject(eventStr);
            String subEvent = json.getString("subEvent");
            json.remove("subEvent");

            if (subEvent == null) return;

            // Only a fetch with data reads the payload; other queue events need no handling.
            if (subEvent.equals("fetch") && json.has("data")) {
                json.getJSONArray("data");
            }
        } catch (Exception e) {}
    }

}
