/*
 * Runnable that stores a kind code with a target and an argument and, on run, casts both to what
 * that kind needs. Kind 0 sets the target's A0 from its o method, kind 1 hands the argument to a
 * ValueReceiver, and any other kind refreshes a PlayerState from a TimeSource.
 */
package app.core;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.google.android.gms.internal.ads.p adComponent = (com.google.android.gms.internal.ads.p) this.target;
                AdPayload payload = (AdPayload) this.argument;
                AdSettings settings = adComponent.u0;
                adComponent.A0.set(adComponent.o(payload, settings, 0));
                break;
            case 1:
                ((ValueReceiver) this.target).receive(this.argument);
                break;
            default:
                PlayerState playerState = (PlayerState) this.target;
                TimeSource timeSource = (TimeSource) this.argument;
                // While a pending timeline exists, the timeline field gets a fixed timeline
                // instead of the time source; the duration is still read from the source.
                playerState.timeline = playerState.pendingTimeline != null ? new FixedTimeline(-9223372036854775807L, 0L) : timeSource;
                playerState.durationUs = timeSource.now();
                // Unknown duration needs both a non-live stream and now() returning
                // -9223372036854775807, one above Long.MIN_VALUE; it sets playbackState to 7
                // rather than 1.
                boolean z2 = !playerState.isLiveStream && timeSource.now() == -9223372036854775807L;
                playerState.unknownDuration = z2;
                playerState.playbackState = true == z2 ? 7 : 1;
                // Only a prepared state notifies the listener; otherwise updateStateFallback runs
                // and the listener is not called.
                if (playerState.prepared) {
                    playerState.listener.onSourceInfoRefreshed(playerState.durationUs, timeSource, z2);
                } else {
                    playerState.updateStateFallback();
                    break;
                }
                break;
        }
    }
}
