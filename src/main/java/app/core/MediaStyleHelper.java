/*
 * Static helpers for a framework Notification.MediaStyle: create it, optionally set compact-view
 * actions and a media session token, then attach it to a Notification.Builder. applyMediaStyle
 * returns the same style object it was given.
 */
package app.core;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public abstract class MediaStyleHelper {
    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    public static Notification.MediaStyle applyMediaStyle(Notification.MediaStyle mediaStyle, int[] actions, MediaSessionCompat.Token token) {

        // A null array or token skips that step and leaves any earlier setting on the style
        // unchanged.
        if (actions != null) {
            setCompactActions(mediaStyle, actions);
        }
        if (token != null) {
            // token.getToken() is cast to the framework token. Any other type throws ClassCastException.
            setMediaSessionToken(mediaStyle, (MediaSession.Token) token.getToken());
        }

        return mediaStyle;
    }

    public static void setMediaSessionToken(Notification.MediaStyle mediaStyle, MediaSession.Token token) {
        mediaStyle.setMediaSession(token);
    }

    public static void setStyle(Notification.Builder builder, Notification.MediaStyle mediaStyle) {
        builder.setStyle(mediaStyle);
    }

    /**
     * The values are indices into the notification's action list, picking the actions shown in the
     * compact view.
     */
    public static void setCompactActions(Notification.MediaStyle mediaStyle, int... actions) {
        mediaStyle.setShowActionsInCompactView(actions);
    }
}
