// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

/** Makes the TV fetch and play a media URL served by the phone. */
public interface MediaPlayer extends CapabilityMethods {
    MediaPlayer getMediaPlayer();

    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);

    /** Shows a photo served by the phone on the TV; it goes the same way as a media URL. */
    default void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        playMedia(mediaInfo, false, listener);
    }

    /** Plays a URL in the app's own TV channel (on a Roku TV) or in the TV's player elsewhere. */
    void displayVideoAudioChannelRoku(String url, String title, String mimeType, LaunchListener listener);

    /** Opens a web page (here: the phone's mirroring page) on the TV. */
    void displayWebsite(String url, LaunchListener listener);

    /** Succeeds when the app's own channel is installed on the TV, fails otherwise. */
    void isHasMyChannel(LaunchListener listener);

    void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener);

    /** What a successful launch gives back: the session to close and the control of the media. */
    class MediaLaunchObject {
        public LaunchSession launchSession;
        public MediaControl mediaControl;

        public MediaLaunchObject(LaunchSession launchSession, MediaControl mediaControl) {
            this.launchSession = launchSession;
            this.mediaControl = mediaControl;
        }
    }

    /** Override either onSuccess method. */
    interface LaunchListener extends ResponseListener<Object> {
        @Override
        default void onSuccess(Object object) {
            if (Util.beginForward(this)) {
                try {
                    onSuccess(object instanceof MediaLaunchObject ? (MediaLaunchObject) object : null);
                } finally {
                    Util.endForward(this);
                }
            }
        }

        default void onSuccess(MediaLaunchObject object) {
            if (Util.beginForward(this)) {
                try {
                    onSuccess((Object) object);
                } finally {
                    Util.endForward(this);
                }
            }
        }
    }
}
