package app.core;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceSubscription;

import java.util.ArrayList;
import java.util.List;

/** A play-state subscription of MediaControlImpl: the listeners it holds until unsubscribe. */
public final class PlayStateSubscription implements ServiceSubscription<MediaControl.PlayStateListener> {
    public final List<MediaControl.PlayStateListener> listeners = new ArrayList<>();

    /** Registers with AirPlayVideoStreamer, whose notifyListeners reaches every subscription. */
    public PlayStateSubscription() {
        AirPlayVideoStreamer.subscriptions.add(this);
    }

    @Override
    public final void unsubscribe() {
        synchronized (this.listeners) {
            this.listeners.clear();
        }
        AirPlayVideoStreamer.subscriptions.remove(this);
    }
}
