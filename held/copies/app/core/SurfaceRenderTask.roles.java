// Roles moved out of app/core/SurfaceRenderTask.java (out of every build): mode 1 (notify a playback handle, then close a
// Samsung TV connection attempt while it is still current; PlaybackHandle, PlaybackException2, ConnectionAttempt,
// ScreenSessionBase), a dead app role whose classes exist nowhere in the tree; nothing constructs it.
package app.core;

final class SurfaceRenderTaskRoles {
    // ---- Mode 1 constructor (PlaybackHandle, ConnectionAttempt) (lines 33-49) ----
    /**
     * Constructs a {@code SurfaceRenderTask} that notifies a playback handle and
     * closes a connection attempt if it is still the current one.
     * @param value0 The playback handle to notify.
     * @param value1 The value passed to the playback handle.
     * @param value2 The connection attempt.
     * @param value3 The attempt number to compare against.
     */
    public SurfaceRenderTask(PlaybackHandle value0, int value1, ConnectionAttempt value2, int value3) {
        // Mode 1: value1 goes to notifyState, value2 is the attempt and value3 is the number it is
        // checked against.
        this.mode = 1;
        this.target = value0;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }
    // ---- Mode 1 case (Samsung attempt close) (lines 82-96) ----
            case 1: {
                Object target0 = this.target;
                int value1 = this.value1;
                ConnectionAttempt value2 = (ConnectionAttempt) this.value2;
                int value3 = this.value3;

                ((PlaybackException2) target0).notifyState(value1, null);
                ScreenSessionBase screenSessionBase = SamsungTvManager.scope;
                // Closes only while the attempt is still current, so a late task cannot close a
                // newer attempt.
                if (SamsungTvManager.isCurrentAttempt(value2, value3)) {
                    SamsungTvManager.closeAttempt(value2);
                }
                return Unit.INSTANCE;
            }
}
