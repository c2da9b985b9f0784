package app.core;

import android.util.Log;

import gardario.Gardario;
import kotlin.jvm.functions.Function0;

/**
 * Sends a command to the TV of the running AirPlay session (the cast screens use it while
 * SessionManager has a session). The native sender runs off the main thread; when it took the
 * command, onDone runs on the main thread while the screen is still alive. A failed command
 * (for example no native library on this host) leaves the screen's state as it was.
 */
public final class CastCommandSender {
    private static final String TAG = "CastCommandSender";

    public final BaseCastActivity activity;

    public CastCommandSender(BaseCastActivity activity) {
        this.activity = activity;
    }

    /**
     * A one-step volume key to the session TV. The AirPlay sender has no volume command (its
     * native side only mutes the stream), so no key can be sent and false tells the caller to stop
     * its repeat timer.
     */
    public final boolean sendVolumeKey(CastCommand key, BaseCastActivity activity, Function0 onDone, Object extra) {
        Log.w(TAG, "volume key " + key + ": the AirPlay session has no volume command");
        return false;
    }

    public final void sendCommand(CastCommand command, BaseCastActivity activity, Function0 onDone, boolean value) {
        ThreadUtil.runInBackground(() -> {
            try {
                switch (command) {
                    case MUTE:
                        Gardario.setAudioMuted(value);
                        break;
                }
            } catch (Throwable t) {
                Log.w(TAG, "command " + command + " failed", t);
                return;
            }
            ThreadUtil.post(() -> {
                if (activity.isActivityAlive() && onDone != null) {
                    onDone.invoke();
                }
            });
        });
    }
}
