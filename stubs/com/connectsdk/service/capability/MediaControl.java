// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service.capability;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

/** Control of the media playing on the TV. */
public interface MediaControl extends CapabilityMethods {
    enum PlayStateStatus { Unknown, Idle, Playing, Paused, Buffering, Finished }

    MediaControl getMediaControl();

    CapabilityPriorityLevel getMediaControlCapabilityLevel();

    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void stop(ResponseListener<Object> listener);

    void rewind(ResponseListener<Object> listener);

    void fastForward(ResponseListener<Object> listener);

    void previous(ResponseListener<Object> listener);

    void next(ResponseListener<Object> listener);

    /**
     * The app calls this with position 0 on Roku TVs to skip: backward true sends Rev, false sends
     * Fwd. Other TVs move to the given position in seconds.
     */
    void seek(long position, boolean backward, ResponseListener<Object> listener);

    void getDuration(DurationListener listener);

    void getPosition(PositionListener listener);

    void getPlayState(PlayStateListener listener);

    ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener);

    /** Override either onSuccess method. */
    interface PlayStateListener extends ResponseListener<Object> {
        @Override
        default void onSuccess(Object object) {
            if (Util.beginForward(this)) {
                try {
                    onSuccess(object instanceof PlayStateStatus ? (PlayStateStatus) object : null);
                } finally {
                    Util.endForward(this);
                }
            }
        }

        default void onSuccess(PlayStateStatus state) {
            if (Util.beginForward(this)) {
                try {
                    onSuccess((Object) state);
                } finally {
                    Util.endForward(this);
                }
            }
        }
    }

    /** Position in milliseconds; override either onSuccess method. */
    interface PositionListener extends ResponseListener<Object> {
        @Override
        default void onSuccess(Object object) {
            if (Util.beginForward(this)) {
                try {
                    onSuccess(object instanceof Number ? (Long) ((Number) object).longValue() : null);
                } finally {
                    Util.endForward(this);
                }
            }
        }

        default void onSuccess(Long position) {
            if (Util.beginForward(this)) {
                try {
                    onSuccess((Object) position);
                } finally {
                    Util.endForward(this);
                }
            }
        }
    }

    /** Duration in milliseconds; override either onSuccess method. */
    interface DurationListener extends ResponseListener<Object> {
        @Override
        default void onSuccess(Object object) {
            if (Util.beginForward(this)) {
                try {
                    onSuccess(object instanceof Number ? (Long) ((Number) object).longValue() : null);
                } finally {
                    Util.endForward(this);
                }
            }
        }

        default void onSuccess(Long duration) {
            if (Util.beginForward(this)) {
                try {
                    onSuccess((Object) duration);
                } finally {
                    Util.endForward(this);
                }
            }
        }
    }
}
