/*
 * Forwards timer ticks to a Timeable held only weakly, so the timer does not keep it alive. Once
 * the Timeable has been collected, each tick does nothing.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class WeakTimerTask extends SharedHelpers {

    public WeakTimerTask(Timeable timerJob) {
        this.ownerRef = new WeakReference<Timeable>(timerJob);
    }

    @Override
    public final void onTick() {
        Timeable timerJob = (Timeable) ownerRef.get();
        if (timerJob == null) {
            return;
        }
        timerJob.tick();
    }

    public final WeakReference ownerRef;
}
