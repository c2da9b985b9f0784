/*
 * Forwards volume level changes to the wrapped VolumeControl and ignores mute changes, so only
 * numeric levels reach the target.
 */
package app.core;

import java.util.Objects;

/**
 * The target is checked for null when the object is built, so setVolume can call it without a
 * check.
 */
public final class ForwardingCallback implements StateListener3 {
    public final VolumeControl target;

    public ForwardingCallback(VolumeControl volumeControl) {
        Objects.requireNonNull(volumeControl);
        this.target = volumeControl;
    }

    @Override // app.core.StateListener3
    public final void setMuted(boolean muted) {
    }

    @Override // app.core.StateListener3
    public final void setVolume(int level) {
        this.target.setLevel(level);
    }
}
