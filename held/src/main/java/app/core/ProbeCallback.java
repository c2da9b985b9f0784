/*
 * Reacts to a Boolean availability answer for one tag, using atomic flags and a counter it shares
 * with any probe task it starts. When the answer is true, it marks ready. Then, if no loader is
 * active for the tag and attempts is 0, it schedules a ProbeTask2 through AdLoader2 with 7000 and
 * the same shared atomics. When the answer is false, with no active loader and attempts other than
 * 1, it reports a reason through the reporter. It returns Unit.INSTANCE either way.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;

public final class ProbeCallback implements Applier {
    public final AtomicBoolean ready;
    public final AtomicInteger attempts;
    public final Reporter reporter;
    public final String tag;
    public final AtomicBoolean running;
    public final AtomicReference result;
    public final String key;
    public final AtomicBoolean pending;
    public final AtomicBoolean timedOut;
    public final BaseCastActivity context;
    public final AtomicBoolean finished;

    public ProbeCallback(BaseCastActivity animator, Reporter reporter, String tag, String key, AtomicBoolean ready, AtomicBoolean running, AtomicBoolean pending, AtomicBoolean timedOut, AtomicBoolean finished, AtomicInteger attempts, AtomicReference result) {
        this.ready = ready;
        this.attempts = attempts;
        this.reporter = reporter;
        this.tag = tag;
        this.running = running;
        this.result = result;
        this.key = key;
        this.pending = pending;
        this.timedOut = timedOut;
        this.context = animator;
        this.finished = finished;
    }

    @Override // app.core.Applier
    public final Object apply(Object obj) {
        // A null argument throws NullPointerException on unboxing.
        boolean available = (Boolean) obj;
        if (available) {
            this.ready.set(true);
            if (AdLoader2.findActive(this.tag) == null && this.attempts.get() == 0) {
                AdLoader2.scheduleProbe(this.result, this.attempts, this.tag, this.key, this.reporter, 7000, new ProbeTask2(this.context, this.reporter, this.tag, this.key, this.running, this.pending, this.timedOut, this.finished, this.ready, this.attempts, this.result));
            }
        } else if (AdLoader2.findActive(this.tag) == null && this.attempts.get() != 1) {
            SchedulerHandle scheduler = Schedulers.DEFAULT;
            DeviceHandle device = DeviceRegistry4.getLatestDevice(this.tag);
            // The reason is "none" when no device is known for the tag, "features_unknown" when
            // its features are 0, and "not_tier_a" otherwise.
            this.reporter.invoke(null, device == null ? "none" : device.features == 0L ? "features_unknown" : "not_tier_a");
        }
        return Unit.INSTANCE;
    }
}
