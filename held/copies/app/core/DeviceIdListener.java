/*
 * Registers a device-id change listener on an Android Context for a player session or a playback
 * session, and lets it be removed later. Each constructor builds a handler from the session's
 * clock and looper and wraps it in an executor, so callbacks run on that handler. The Context is
 * held only weakly, so removal quietly does nothing once it has been collected.
 */
package app.core;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.function.IntConsumer;

public final class DeviceIdListener {
    public final IntConsumer listener;
    public final WeakReference<Context> contextRef;
    public final Object owner;

    public DeviceIdListener(final PlayerSession session, Context context) {
        this.owner = session;
        this.contextRef = new WeakReference<>(context);
        SessionHandler handler = session.clock.createHandler(session.looper, null);
        DeviceChangeConsumer consumer = new DeviceChangeConsumer(this);
        this.listener = consumer;
        context.registerDeviceIdChangeListener(new SessionHandlerExecutor(3, handler), consumer);
    }

    public static void unregisterListener(DeviceIdListener deviceIdListener) {
        Context context = deviceIdListener.contextRef.get();
        if (context == null) {
            return;
        }
        // Casts to IntConsumerAdapter, the type that the PlaybackSession constructor stores.
        context.unregisterDeviceIdChangeListener((IntConsumerAdapter) deviceIdListener.listener);
    }

    public void unregister() {
        Context context = this.contextRef.get();
        if (context == null) {
            return;
        }
        // Casts to DeviceChangeConsumer, the type that the PlayerSession constructor stores.
        context.unregisterDeviceIdChangeListener((DeviceChangeConsumer) this.listener);
    }

    public DeviceIdListener(final PlaybackSession session, Context context) {
        this.owner = session;
        this.contextRef = new WeakReference<>(context);
        IntConsumerAdapter adapter = new IntConsumerAdapter(0, this);
        this.listener = adapter;
        PlaybackHandler handler = session.clock.createHandler(session.looper, null);
        context.registerDeviceIdChangeListener(new PlaybackHandlerExecutor(1, handler), adapter);
    }
}
