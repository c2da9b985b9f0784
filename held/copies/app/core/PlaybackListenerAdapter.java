/*
 * Forwards playback callbacks to an optional PlaybackListener and drops each one when the listener
 * is null. Prepared, released and seek callbacks are ignored. Buffer, end, pause, play and stop
 * pass straight through, and a message is converted from its parcel form before delivery.
 */
package app.core;

public final class PlaybackListenerAdapter extends BasePlaybackCallback {
    public final PlaybackListener listener;

    public PlaybackListenerAdapter(PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPrepared() {
    }

    @Override
    public final void onReleased() {
    }

    @Override
    public final void onBuffer() {
        // The field is read once into a local, which is then checked and used.
        PlaybackListener l = this.listener;
        if (l != null) {
            l.onBuffer();
        }
    }

    @Override
    public final void onEnd() {
        PlaybackListener l = this.listener;
        if (l != null) {
            l.onEnd();
        }
    }

    @Override
    public final void onMessage(ResponseInfoParcel message) {
        PlaybackListener l = this.listener;
        if (l != null) {
            // When a listener is set, message must be non-null, because toResponseInfo is called
            // on it before delivery.
            l.onMessage(message.toResponseInfo());
        }
    }

    @Override
    public final void onPause() {
        PlaybackListener l = this.listener;
        if (l != null) {
            l.onPause();
        }
    }

    @Override
    public final void onPlay() {
        PlaybackListener l = this.listener;
        if (l != null) {
            l.onPlay();
        }
    }

    @Override
    public final void onSeek(int _position) {
    }

    @Override
    public final void onStop() {
        PlaybackListener l = this.listener;
        if (l != null) {
            l.onStop();
        }
    }
}
